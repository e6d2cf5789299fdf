// Stand-in for Minecraft 1.21.1: a count of an item with its data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();
    private int count;

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    /**
     * An empty stack gives null here; Minecraft gives the air item.
     */
    public Item getItem() { return count > 0 ? item : null; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public void shrink(int amount) { count -= amount; }
    public boolean is(Item other) { return getItem() == other; }

    public ItemStack copy() {
        ItemStack stack = new ItemStack(item, count);
        stack.components.putAll(components);
        return stack;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }
}
