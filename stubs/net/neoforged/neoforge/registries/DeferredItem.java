// Stand-in for NeoForge 1.21.1: an item that is created when the register event fires.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class DeferredItem<T extends Item> implements Supplier<T>, ItemLike {
    private final Supplier<? extends T> factory;
    private T value;

    DeferredItem(Supplier<? extends T> factory) {
        this.factory = factory;
    }

    void bind() {
        value = factory.get();
    }

    @Override
    public T get() {
        if (value == null) {
            // Throws IllegalStateException here; NeoForge throws NullPointerException for an
            // unbound value.
            throw new IllegalStateException("Trying to access an item before the register event");
        }
        return value;
    }

    @Override
    public Item asItem() {
        return get();
    }
}
