// Stand-in for Minecraft 1.21.1: the dispenser that fires an item.
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public record BlockSource(Level level, BlockPos pos, BlockState state) {
}
