/*
 * Tests the dark firework item against the stub game classes. The mod is loaded once through the
 * shared bus, and JUnit builds a fresh level, player and two-count stack of the item for each
 * test. hold writes UpgradeLevel and FlightDuration into the stack's custom data and fills both
 * hands. The helpers then click a block, use the item in the air or run the dispenser. Assertions
 * read back the stored data, the spawned rockets, the sounds the level recorded and the player's
 * last message.
 */
package com.talrenia.inf_fireworks;

import static org.junit.jupiter.api.Assertions.*;

import com.talrenia.inf_fireworks.init.ModItems;
import com.talrenia.inf_fireworks.item.DarkFireworkItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DarkFireworkTest {
    /**
     * Static, so the mod's listeners subscribe once and every test posts its creative-tab events
     * to the same bus.
     */
    static final IEventBus modBus = BusBuilder.builder().build();
    static Item item;
    final Level level = new Level(false);
    final Player player = new Player(level);
    final ItemStack stack = new ItemStack(item, 2);

    @BeforeAll
    static void loadMod() {
        new ShadowedInfiniteFireworks(modBus);
        modBus.post(new RegisterEvent());
        modBus.post(new FMLCommonSetupEvent());
        item = ModItems.DARK_FIREWORK.get();
    }

    /**
     * CustomData.of stores a copy of the tag, so later changes to tag would not reach the stack.
     * An ingots value of 0 leaves an off-hand stack of count 0.
     */
    void hold(int upgradeLevel, int duration, int ingots) {
        CompoundTag tag = new CompoundTag();
        tag.putInt("UpgradeLevel", upgradeLevel);
        tag.putInt("FlightDuration", duration);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.NETHERITE_INGOT, ingots));
    }

    int data(String key) {
        // A missing key reads as 0, so a 0 here cannot tell a stored zero from an absent key.
        return stack.get(DataComponents.CUSTOM_DATA).copyTag().getInt(key);
    }

    InteractionResult clickBlock(Player who) {
        // Clicks the north face at (1.5, 64, 2.5). The rocket test expects z 2.35, which is 2.5
        // stepped 0.15 along the face's -1 z step.
        return item.useOn(new UseOnContext(who.level(), who, stack, new Vec3(1.5, 64, 2.5), Direction.NORTH));
    }

    InteractionResult use(Player who) {
        return item.use(who.level(), who, InteractionHand.MAIN_HAND).getResult();
    }

    /**
     * Position must match to 1e-9, while motion only needs to be within 0.01. The final count
     * check proves that launching did not consume the stack.
     */
    void assertOneRocket(double x, double y, double z, double speedX, double speedY) {
        assertEquals(1, level.entities.size());
        Entity rocket = level.entities.get(0);
        Vec3 motion = rocket.getDeltaMovement();
        assertArrayEquals(new double[] {x, y, z}, new double[] {rocket.getX(), rocket.getY(), rocket.getZ()}, 1e-9);
        assertArrayEquals(new double[] {speedX, speedY, 0}, new double[] {motion.x, motion.y, motion.z}, 0.01);
        assertEquals(2, stack.getCount());
    }

    String lastMessage() {
        // Stub translatable text is its key followed by its arguments, so the tests compare keys
        // rather than translated text.
        return player.messages.get(player.messages.size() - 1).getString();
    }

    @Test
    void registersTheItemAndListsItInToolsAndUtilitiesOnly() {
        assertInstanceOf(DarkFireworkItem.class, item);
        assertEquals(List.of(item), modBus.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.TOOLS_AND_UTILITIES)).entries);
        assertEquals(List.of(), modBus.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.COMBAT)).entries);
    }

    @Test
    void dispenserLaunchesFromTheBlockInFrontAndKeepsTheStack() {
        BlockState state = new BlockState().setValue(DispenserBlock.FACING, Direction.EAST);
        // Dispenser at (0, 64, 0) facing east: the rocket appears at the centre of the block in
        // front, (1.5, 64.5, 0.5), with about 0.49 speed along x. The same stack object comes
        // back.
        assertSame(stack, DispenserBlock.DISPENSER_REGISTRY.get(item).dispense(new BlockSource(level, new BlockPos(0, 64, 0), state), stack));
        assertOneRocket(1.5, 64.5, 0.5, 0.49, 0);
    }

    @Test
    void rightClickOnABlockLaunchesUpwardFromTheClickedFace() {
        hold(0, 1, 0);
        assertEquals(InteractionResult.CONSUME, clickBlock(player));
        assertOneRocket(1.5, 64, 2.35, 0, 0.05);
    }

    @Test
    void netheriteUpgradeRaisesTheLevelAndCapsTheDuration() {
        // Level 1 with a duration of 6 and two ingots. After the upgrade, level 2 holds at most 4,
        // so the duration is cut to 4 in both custom data and the FIREWORKS component, and one
        // ingot is spent.
        hold(1, 6, 2);
        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.CONSUME, clickBlock(player));
        assertEquals(2, data("UpgradeLevel"));
        assertEquals(4, data("FlightDuration"));
        assertEquals(4, stack.get(DataComponents.FIREWORKS).flightDuration());
        assertEquals(1, player.getItemInHand(InteractionHand.OFF_HAND).getCount());
        assertEquals(List.of(SoundEvents.PLAYER_LEVELUP), level.sounds);
        assertTrue(level.entities.isEmpty());
    }

    @Test
    void upgradeAtTheTopKeepsTheIngotAndCreativePlayersKeepTheirs() {
        // Level 3 is the top: the click leaves the level at 3, keeps the ingot and plays the anvil
        // sound.
        hold(3, 6, 1);
        player.setShiftKeyDown(true);
        clickBlock(player);
        assertEquals(3, data("UpgradeLevel"));
        assertEquals("message.shadowed_inf_fireworks.upgrade_max", lastMessage());
        assertEquals(List.of(SoundEvents.ANVIL_LAND), level.sounds);

        hold(0, 1, 1);
        // With instabuild set, level 0 becomes 1 while the off hand still holds its one ingot.
        player.getAbilities().instabuild = true;
        clickBlock(player);
        assertEquals(1, data("UpgradeLevel"));
        assertEquals(1, player.getItemInHand(InteractionHand.OFF_HAND).getCount());
    }

    @Test
    void sneakRightClickPassesOnTheBlockThenCyclesTheDurationAndWraps() {
        hold(2, 3, 0);
        player.setShiftKeyDown(true);
        // With no ingots, useOn passes even while sneaking, so the game would go on to use.
        assertEquals(InteractionResult.PASS, clickBlock(player));
        assertEquals(InteractionResult.CONSUME, use(player));
        // At level 2 the duration steps 3 to 4. The message carries the status key for level 2 and
        // the new duration.
        assertEquals(4, data("FlightDuration"));
        assertEquals("message.shadowed_inf_fireworks.duration_change[tooltip.shadowed_inf_fireworks.status.unlocked_2, 4]", lastMessage());
        use(player);
        // The next step past 4 wraps back to 1.
        assertEquals(1, stack.get(DataComponents.FIREWORKS).flightDuration());
        assertEquals(List.of(SoundEvents.UI_BUTTON_CLICK, SoundEvents.UI_BUTTON_CLICK), level.sounds);
        assertTrue(level.entities.isEmpty());
    }

    @Test
    void durationIsLockedAtLevelZero() {
        hold(0, 2, 0);
        player.setShiftKeyDown(true);
        // At level 0 a sneak-use changes nothing, but it still returns CONSUME with a warning and
        // a bass note.
        assertEquals(InteractionResult.CONSUME, use(player));
        assertEquals(2, data("FlightDuration"));
        assertEquals("message.shadowed_inf_fireworks.unlock_warning", lastMessage());
        assertEquals(List.of(SoundEvents.NOTE_BLOCK_BASS), level.sounds);
    }

    @Test
    void glidingRightClickBoostsThePlayerWithTheStoredDuration() {
        hold(3, 5, 0);
        player.startFallFlying();
        // The rocket is tied to the player and carries the stored duration 5, and the held stack
        // keeps both items.
        assertEquals(InteractionResult.CONSUME, use(player));
        FireworkRocketEntity rocket = (FireworkRocketEntity) level.entities.get(0);
        assertSame(player, rocket.getAttachedToEntity());
        assertEquals(5, rocket.getItem().get(DataComponents.FIREWORKS).flightDuration());
        assertEquals(2, stack.getCount());
    }

    @Test
    void tooltipShowsStatusAndDuration() {
        hold(2, 3, 0);
        List<Component> tooltip = new ArrayList<>();
        item.appendHoverText(stack, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        assertEquals("[tooltip.shadowed_inf_fireworks.status[tooltip.shadowed_inf_fireworks.status.unlocked_2], "
                + "> tooltip.shadowed_inf_fireworks.duration[3]]", tooltip.toString());
    }

    @Test
    void inventoryTickResetsOnlyTheBadFieldAndDropsOtherKeys() {
        CompoundTag tag = new CompoundTag();
        tag.putInt("UpgradeLevel", 7);
        tag.putInt("FlightDuration", 5);
        tag.putInt("Extra", 1);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        // UpgradeLevel 7 is reset to 0 while duration 5 stays. Extra reads 0, which only shows
        // that the key is gone or zero.
        item.inventoryTick(stack, level, player, 0, true);
        assertEquals(0, data("UpgradeLevel"));
        assertEquals(5, data("FlightDuration"));
        assertEquals(0, data("Extra"));
        assertEquals(5, stack.get(DataComponents.FIREWORKS).flightDuration());
    }

    @Test
    void clientSideLaunchesNothingAndChangesNoData() {
        hold(2, 3, 0);
        // A client-side level gives SUCCESS for both clicks but spawns nothing and leaves the
        // duration at 3. The stack is the same object the server player holds.
        Player client = new Player(new Level(true));
        client.setItemInHand(InteractionHand.MAIN_HAND, stack);
        assertEquals(InteractionResult.SUCCESS, clickBlock(client));
        client.startFallFlying();
        assertEquals(InteractionResult.SUCCESS, use(client));
        assertTrue(client.level().entities.isEmpty());
        assertEquals(3, data("FlightDuration"));
    }

    @Test
    void passesWithoutAPlayerOrWhenNotGliding() {
        hold(0, 1, 0);
        // A context with no player passes. So does a use that is neither sneaking nor gliding.
        assertEquals(InteractionResult.PASS, item.useOn(new UseOnContext(level, null, stack, new Vec3(0, 64, 0), Direction.UP)));
        assertEquals(InteractionResult.PASS, use(player));
        assertTrue(level.entities.isEmpty());
    }
}
