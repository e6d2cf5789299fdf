// Stand-in for Minecraft 1.21.1: a block position.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
    public BlockPos relative(Direction d) {
        return new BlockPos(getX + d.getStepX(), getY + d.getStepY(), getZ + d.getStepZ());
    }
}
