// Stand-in for Minecraft 1.21.1: the vanilla items the mod uses.
package net.minecraft.world.item;

public final class Items {
    public static final Item NETHERITE_INGOT = new Item(new Item.Properties());
}
