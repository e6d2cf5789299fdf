// Stand-in for Minecraft 1.21.1: a right-click on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * No clicked block position or hand here.
 */
public record UseOnContext(Level getLevel, Player getPlayer, ItemStack getItemInHand, Vec3 getClickLocation,
        Direction getClickedFace) {
}
