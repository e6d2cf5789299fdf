/*
 * Registers this mod's items and creative-tab listener on the mod event bus, and at common setup
 * gives DARK_FIREWORK a dispenser behavior. The dispenser path spawns a one-item firework rocket
 * in the block the dispenser faces and gives it the speed that preSimulateAcceleration works out
 * along the facing direction. It hands back the dispensed stack without shrinking it.
 * launchHandStyle only builds a slow rocket for hand use, and the caller must add it to the level
 * itself.
 */
package com.talrenia.inf_fireworks;

import com.talrenia.inf_fireworks.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * 无限烟花模组主入口类
 */
@Mod(ShadowedInfiniteFireworks.MODID)
public class ShadowedInfiniteFireworks {
    public static final String MODID = "shadowed_inf_fireworks";

    /**
     * Only listeners are attached here, so commonSetup and ModItems::addCreative run later, when
     * their lifecycle events fire on this bus.
     */
    public ShadowedInfiniteFireworks(IEventBus modEventBus) {
        // 注册物品
        ModItems.register(modEventBus);

        // 监听通用设置事件（用于注册发射器行为）
        modEventBus.addListener(this::commonSetup);
        // 监听创造模式物品栏构建事件
        modEventBus.addListener(ModItems::addCreative);
    }

    /**
     * 手持风格发射：在指定位置生成单个火箭，并沿给定方向赋予较小的初速度。
     * 此方法用于手持右键使用（不是发射器）。
     */
    public static FireworkRocketEntity launchHandStyle(Level level, double x, double y, double z, Vec3 dir,
            ItemStack stack) {
        // 复制一个单项物品堆用于实体，以避免使用完整的堆栈数量
        ItemStack singleStack = stack.copy();
        // The copy keeps the caller's stack count untouched while the entity carries exactly one
        // item.
        singleStack.setCount(1);

        // The rocket is returned without being added to the level; useOn in DarkFireworkItem calls
        // addFreshEntity on it.
        FireworkRocketEntity rocket = new FireworkRocketEntity(level, x, y, z, singleStack);
        // 沿方向的小初速度，加上微小的随机扰动
        rocket.setDeltaMovement(
                dir.x * 0.05 + level.random.nextGaussian() * 0.001,
                dir.y * 0.05 + level.random.nextGaussian() * 0.001,
                dir.z * 0.05 + level.random.nextGaussian() * 0.001);
        return rocket;
    }

    /**
     * 预计算初速度：从起始速度开始，每 tick 增加 0.04，累计指定 tick 数，
     * 返回沿方向的速度向量。
     */
    private static Vec3 preSimulateAcceleration(double startSpeed, Vec3 dir, int ticks) {
        // The loop adds 0.04 once per tick, so the result is startSpeed + 0.04 * ticks; a ticks
        // value of zero or less returns startSpeed unchanged.
        double parallel = startSpeed;
        for (int i = 0; i < ticks; i++) {
            parallel += 0.04;
        }
        // The direction is scaled, not normalized, so a unit dir yields a vector whose length is
        // the computed speed.
        return new Vec3(dir.x * parallel, dir.y * parallel, dir.z * parallel);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // 注册发射器行为
        event.enqueueWork(() -> {
            DispenserBlock.registerBehavior(ModItems.DARK_FIREWORK.get(), new DefaultDispenseItemBehavior() {
                @Override
                protected ItemStack execute(BlockSource source, ItemStack stack) {
                    Level level = source.level();
                    Direction facing = source.state().getValue(DispenserBlock.FACING);

                    // 计算沿发射方向前进一格的中心的初始位置
                    BlockPos pos = source.pos().relative(facing);
                    // Adding 0.5 centers the spawn in the block in front; a dispenser at
                    // (10,64,10) facing east spawns at (11.5,64.5,10.5).
                    double x = pos.getX() + 0.5;
                    double y = pos.getY() + 0.5;
                    double z = pos.getZ() + 0.5;

                    // Each step component is -1, 0 or 1, with exactly one of them non-zero, so dir
                    // is a unit axis vector.
                    Vec3 dir = new Vec3(facing.getStepX(), facing.getStepY(), facing.getStepZ());
                    ItemStack singleStack = stack.copy();
                    singleStack.setCount(1);

                    FireworkRocketEntity rocket = new FireworkRocketEntity(level, x, y, z, singleStack);

                    // 预先模拟加速，并用得到的速度覆盖 deltaMovement
                    Vec3 initialVelocity = preSimulateAcceleration(0.05, dir, 11);
                    rocket.setDeltaMovement(
                            initialVelocity.x + level.random.nextGaussian() * 0.001,
                            initialVelocity.y + level.random.nextGaussian() * 0.001,
                            initialVelocity.z + level.random.nextGaussian() * 0.001);

                    // 生成实体并直接返回原始物品堆
                    // （不减少数量——发射器不消耗物品）
                    level.addFreshEntity(rocket);
                    // Returning the same stack with its count unchanged leaves the item in the
                    // dispenser, so it can fire again.
                    return stack;
                }
            });
        });
    }
}
