// Stand-in for Minecraft 1.21.1: the dispenser's facing and its behaviours by item.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.properties.Property;

public class DispenserBlock {
    public static final Property<Direction> FACING = new Property<>("facing");
    /**
     * Unregistered items give null here; Minecraft's map returns a default behaviour.
     */
    public static final Map<Item, DispenseItemBehavior> DISPENSER_REGISTRY = new HashMap<>();

    public static void registerBehavior(ItemLike item, DispenseItemBehavior behavior) {
        DISPENSER_REGISTRY.put(item.asItem(), behavior);
    }
}
