/*
 * Turns an item into a reusable firework whose custom data holds an upgrade level of 0–3 and a
 * flight duration of 1–6. sanitizeAndRecoverComponents checks both values, rebuilds the tag when
 * either is bad, and copies the duration into the vanilla FIREWORKS component. It runs on each
 * server inventory tick and before every use, upgrade and tooltip. Sneaking with a netherite ingot
 * in the off hand raises the level. Sneaking without one cycles the duration up to a cap set by
 * the level. Gliding spawns a rocket attached to the player, and clicking a block launches one
 * upward, and neither launch path shrinks the held stack.
 */
package com.talrenia.inf_fireworks.item;

import com.talrenia.inf_fireworks.ShadowedInfiniteFireworks;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.Fireworks;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * 无限烟花物品类
 */
public class DarkFireworkItem extends Item {

    public DarkFireworkItem(Properties properties) {
        super(properties);
    }

    // ==========================================
    // 音效封装方法
    // ==========================================

    private void playSoundUpgradeSuccess(Player player, int newLevel) {
        // The pitch rises with the level: 0.95 at level 1 and 1.25 at level 3.
        float pitch = 0.8f + (newLevel * 0.15f);
        // Passing null as the player excludes no one, so the acting player hears the sound too.
        player.level().playSound(null,
                player.getX(), player.getY(), player.getZ(),
                SoundEvents.PLAYER_LEVELUP,
                SoundSource.PLAYERS, 0.6f, pitch);
    }

    private void playSoundUpgradeMax(Player player) {
        player.level().playSound(null,
                player.getX(), player.getY(), player.getZ(),
                SoundEvents.ANVIL_LAND,
                SoundSource.PLAYERS, 0.4f, 1.0f);
    }

    private void playSoundDurationChange(Player player) {
        player.level().playSound(null,
                player.getX(), player.getY(), player.getZ(),
                SoundEvents.UI_BUTTON_CLICK,
                SoundSource.PLAYERS, 0.5f, 1.0f);
    }

    /**
     * This low bass note at pitch 0.5 marks a refused duration change at level 0.
     */
    private void playSoundWarning(Player player) {
        player.level().playSound(null,
                player.getX(), player.getY(), player.getZ(),
                SoundEvents.NOTE_BLOCK_BASS,
                SoundSource.PLAYERS, 0.6f, 0.5f);
    }

    // ==========================================
    // NBT 数据清洗与烟花组件生成
    // ==========================================

    private void sanitizeAndRecoverComponents(ItemStack stack) {
        // Only stacks of this item are touched.
        if (!stack.is(this)) {
            return;
        }

        // With no custom data at all, both keys are missing, so both get defaults and needsReset
        // becomes true.
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        // copyTag works on a copy, so edits take effect only through the stack.set call below.
        CompoundTag tag = customData.copyTag();

        boolean needsReset = false;

        // 1. 审查 UpgradeLevel
        if (!tag.contains("UpgradeLevel", Tag.TAG_INT)) {
            tag.putInt("UpgradeLevel", 0);
            needsReset = true;
        } else {
            int lvl = tag.getInt("UpgradeLevel");
            if (lvl < 0 || lvl > 3) {
                tag.putInt("UpgradeLevel", 0);
                needsReset = true;
            }
        }

        // 2. 审查 FlightDuration
        if (!tag.contains("FlightDuration", Tag.TAG_INT)) {
            tag.putInt("FlightDuration", 1);
            needsReset = true;
        } else {
            int dur = tag.getInt("FlightDuration");
            // This range is checked on its own, apart from the per-level cap; a level-0 stack with
            // duration 5 passes here.
            if (dur < 1 || dur > 6) {
                tag.putInt("FlightDuration", 1);
                needsReset = true;
            }
        }

        // 3. 若有字段被重置：丢弃所有其他附加标签
        if (needsReset) {
            int safeLvl = tag.getInt("UpgradeLevel");
            int safeDur = tag.getInt("FlightDuration");
            CompoundTag newTag = new CompoundTag();
            newTag.putInt("UpgradeLevel", safeLvl);
            newTag.putInt("FlightDuration", safeDur);
            tag = newTag;
        }

        // 保存更新的数据
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

        // 生成原版烟花持续时间组件
        int duration = tag.getInt("FlightDuration");
        // The FIREWORKS component has no explosions, and rockets built from this stack read their
        // flight length from it.
        stack.set(DataComponents.FIREWORKS, new Fireworks(duration, List.of()));
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // Runs only on the server side.
        if (!level.isClientSide && stack.is(this)) {
            sanitizeAndRecoverComponents(stack);
        }
        super.inventoryTick(stack, level, entity, slotId, isSelected);
    }

    // ==========================================
    // 核心逻辑拆分：升级判定与执行
    // ==========================================

    /**
     * 检查条件并执行升级。如果满足升级条件，返回 true。
     */
    private boolean checkAndExecuteUpgrade(Player player, ItemStack mainHand, ItemStack offHand, Level level) {
        // Returning false for other items lets callers go on to their normal handling.
        if (!mainHand.is(this))
            return false;

        // Sanitizing first ensures the level read below lies in 0..3.
        sanitizeAndRecoverComponents(mainHand);

        // Both sides return true so they agree that the click was used, but only the server
        // changes the stack.
        if (player.isCrouching() && offHand.is(Items.NETHERITE_INGOT)) {
            if (!level.isClientSide) {
                CustomData customData = mainHand.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
                CompoundTag tag = customData.copyTag();
                int currentLevel = tag.getInt("UpgradeLevel");

                if (currentLevel < 3) {
                    currentLevel++;
                    tag.putInt("UpgradeLevel", currentLevel);
                    int maxDuration = maxDurationForLevel(currentLevel);
                    // Clamps a duration above the new cap; level 0 with duration 5, upgraded to 1,
                    // drops to 3.
                    if (tag.getInt("FlightDuration") > maxDuration) {
                        tag.putInt("FlightDuration", maxDuration);
                    }
                    mainHand.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
                    // Runs again so the FIREWORKS component picks up the changed duration.
                    sanitizeAndRecoverComponents(mainHand);

                    // Players in creative (instabuild) keep their ingot.
                    if (!player.getAbilities().instabuild) {
                        offHand.shrink(1);
                    }

                    playSoundUpgradeSuccess(player, currentLevel);
                    player.displayClientMessage(Component.translatable("message.shadowed_inf_fireworks.upgrade_success", getLevelComponent(currentLevel)), true);
                } else {
                    playSoundUpgradeMax(player);
                    player.displayClientMessage(Component.translatable("message.shadowed_inf_fireworks.upgrade_max"), true);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Levels 0 and 1 map to 3, level 2 maps to 4, and level 3 maps to 6.
     */
    private int maxDurationForLevel(int upgradeLevel) {
        return switch (upgradeLevel) {
            case 2 -> 4;
            case 3 -> 6;
            default -> 3;
        };
    }

    private Component getLevelComponent(int upgradeLevel) {
        String subKey = switch (upgradeLevel) {
            case 1 -> "unlocked_1";
            case 2 -> "unlocked_2";
            case 3 -> "unlocked_3";
            // Any level outside 1..3, including 0, shows as locked.
            default -> "locked";
        };
        return Component.translatable("tooltip.shadowed_inf_fireworks.status." + subKey);
    }

    /**
     * 方块右键逻辑
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        // A use without a player cannot upgrade or check crouching, so it passes.
        if (player == null) {
            return InteractionResult.PASS;
        }

        ItemStack mainHand = context.getItemInHand();
        if (!mainHand.is(this)) {
            return InteractionResult.PASS;
        }

        ItemStack offHand = player.getItemInHand(InteractionHand.OFF_HAND);
        Level level = context.getLevel();

        // 先检查是否可以执行升级
        if (checkAndExecuteUpgrade(player, mainHand, offHand, level)) {
            return InteractionResult.sidedSuccess(level.isClientSide);
        }

        // 潜行时不释放烟花
        if (player.isCrouching()) {
            // Returning PASS lets the game go on to use(), where sneaking cycles the duration.
            return InteractionResult.PASS;
        }

        // 在点击位置沿被点击面略微外移处，向上发射一枚火箭
        if (!level.isClientSide) {
            sanitizeAndRecoverComponents(mainHand);

            Vec3 clickPos = context.getClickLocation();
            Direction face = context.getClickedFace();
            
            // The spawn point moves 0.15 blocks out along the clicked face's normal; clicking the
            // top face at y=64.0 spawns at y=64.15.
            double x = clickPos.x + face.getStepX() * 0.15;
            double y = clickPos.y + face.getStepY() * 0.15;
            double z = clickPos.z + face.getStepZ() * 0.15;

            // The rocket always flies straight up, whatever face was clicked.
            Vec3 dir = new Vec3(0.0, 1.0, 0.0);
            // launchHandStyle copies the stack at count 1, so the held stack is not consumed.
            FireworkRocketEntity rocket = ShadowedInfiniteFireworks.launchHandStyle(level, x, y, z, dir, mainHand);
            level.addFreshEntity(rocket);
        }

        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);

        if (!itemstack.is(this)) {
            return InteractionResultHolder.pass(itemstack);
        }

        ItemStack offHand = player.getItemInHand(InteractionHand.OFF_HAND);

        // 1. 统一调用升级检查
        if (checkAndExecuteUpgrade(player, itemstack, offHand, level)) {
            return InteractionResultHolder.sidedSuccess(itemstack, level.isClientSide);
        }

        // 清洗并读取数据
        sanitizeAndRecoverComponents(itemstack);
        CustomData customData = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = customData.copyTag();

        // 2. 潜行切换时长
        if (player.isCrouching()) {
            // The client only reports success; the server does the work.
            if (level.isClientSide) {
                return InteractionResultHolder.success(itemstack);
            }

            int upgradeLevel = tag.getInt("UpgradeLevel");
            // Duration cannot change until at least one upgrade is applied.
            if (upgradeLevel == 0) {
                playSoundWarning(player);
                player.displayClientMessage(Component.translatable("message.shadowed_inf_fireworks.unlock_warning"), true);
                return InteractionResultHolder.consume(itemstack);
            }

            int currentDuration = tag.getInt("FlightDuration");
            int maxDuration = maxDurationForLevel(upgradeLevel);
            
            // The duration wraps within 1..max; at level 2 (max 4) it goes 4 → 1.
            currentDuration++;
            if (currentDuration > maxDuration) {
                currentDuration = 1;
            }
            
            tag.putInt("FlightDuration", currentDuration);
            itemstack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
            // Sanitizing again refreshes FIREWORKS to the new duration.
            sanitizeAndRecoverComponents(itemstack);

            playSoundDurationChange(player);
            player.displayClientMessage(
                    Component.translatable("message.shadowed_inf_fireworks.duration_change", getLevelComponent(upgradeLevel), currentDuration),
                    true
            );
            return InteractionResultHolder.consume(itemstack);
        }

        // 3. 滑翔状态释放烟花
        if (player.isFallFlying()) {
            if (!level.isClientSide) {
                int currentDuration = tag.getInt("FlightDuration");
                // The copy lets the FIREWORKS duration be set without touching the held stack, and
                // the shooter constructor attaches the rocket to the player to boost the glide.
                ItemStack elytraStack = itemstack.copy();
                elytraStack.set(DataComponents.FIREWORKS, new Fireworks(currentDuration, List.of()));
                FireworkRocketEntity rocket = new FireworkRocketEntity(level, elytraStack, player);
                level.addFreshEntity(rocket);
            }
            return InteractionResultHolder.sidedSuccess(itemstack, level.isClientSide());
        }

        // 4. 其余情况保持PASS
        return InteractionResultHolder.pass(itemstack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        if (!stack.is(this)) {
            return;
        }

        // Sanitizing here also writes the cleaned data back into the shown stack.
        sanitizeAndRecoverComponents(stack);
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        // After sanitizing, custom data is normally present; the fallbacks 0 and 1 match the
        // sanitizer's defaults.
        CompoundTag tag = customData != null ? customData.copyTag() : null;

        int upgradeLevel = tag != null ? tag.getInt("UpgradeLevel") : 0;
        int duration = tag != null ? tag.getInt("FlightDuration") : 1;

        tooltip.add(Component.translatable("tooltip.shadowed_inf_fireworks.status", getLevelComponent(upgradeLevel)));
        tooltip.add(
                Component.literal("> ")
                        .append(
                                Component.translatable("tooltip.shadowed_inf_fireworks.duration", duration)
                        )
        );

        // Lines added by the superclass come after the status and duration lines.
        super.appendHoverText(stack, context, tooltip, flag);
    }
}
