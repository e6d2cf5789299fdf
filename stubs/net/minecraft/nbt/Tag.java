// Stand-in for Minecraft 1.21.1: NBT tag type ids.
package net.minecraft.nbt;

public interface Tag {
    int TAG_INT = 3;
}
