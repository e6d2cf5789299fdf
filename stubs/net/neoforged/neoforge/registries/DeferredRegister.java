// Stand-in for NeoForge 1.21.1: entries that are created when the mod bus fires the register event.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    protected final List<DeferredItem<?>> entries = new ArrayList<>();

    /**
     * Ignores the mod id, and register ignores names; NeoForge builds each entry's id from both.
     */
    public static Items createItems(String modid) {
        return new Items();
    }

    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> entries.forEach(DeferredItem::bind));
    }

    public static class Items extends DeferredRegister<Item> {
        public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> factory) {
            DeferredItem<I> item = new DeferredItem<>(factory);
            entries.add(item);
            return item;
        }
    }
}
