// Stand-in for Minecraft 1.21.1: whether advanced tooltips are on.
package net.minecraft.world.item;

public enum TooltipFlag {
    NORMAL, ADVANCED
}
