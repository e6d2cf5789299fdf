// Stand-in for Minecraft 1.21.1: the keys of creative mode tabs.
package net.minecraft.world.item;

public enum CreativeModeTabs {
    TOOLS_AND_UTILITIES, COMBAT
}
