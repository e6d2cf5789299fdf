// The example start: plays the part of NeoForge and the game to load the mod and act for one player.
import com.talrenia.inf_fireworks.ShadowedInfiniteFireworks;
import com.talrenia.inf_fireworks.init.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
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

public class PlayAsHost {
    /**
     * Server-side level shared by every step, so the rockets and sounds each action adds collect
     * in its lists until report clears them.
     */
    static final Level level = new Level(false);
    /**
     * One player for the whole run, standing at (0, 64, 0). Its hands, sneak and gliding state
     * carry from one step to the next.
     */
    static final Player player = new Player(level);

    public static void main(String[] args) {
        // Events go in loader order: the constructor subscribes the mod, the register event
        // creates the item so DARK_FIREWORK.get() can be read, and common setup runs before any
        // click or dispense.
        IEventBus modBus = BusBuilder.builder().build();
        new ShadowedInfiniteFireworks(modBus);
        modBus.post(new RegisterEvent());
        modBus.post(new FMLCommonSetupEvent());
        Item item = ModItems.DARK_FIREWORK.get();
        for (CreativeModeTabs tab : CreativeModeTabs.values()) {
            // post returns the event after its listeners ran, so entries holds what was accepted
            // for that tab. The test expects the item only under TOOLS_AND_UTILITIES.
            System.out.println(tab + " lists it: " + modBus.post(new BuildCreativeModeTabContentsEvent(tab)).entries.contains(item));
        }

        // This one stack stays in the main hand for every click and is also dispensed, so data
        // written by one step shows in later reports.
        ItemStack stack = new ItemStack(item, 1);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        rightClick("right-click on a block", true);
        // Two ingots, so the off-hand count in the report shows whether the sneak-click spent one.
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.NETHERITE_INGOT, 2));
        player.setShiftKeyDown(true);
        rightClick("sneak-right-click with 2 netherite ingots in the off hand", true);
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        rightClick("sneak-right-click on a block", true);
        player.setShiftKeyDown(false);
        // With onBlock false, useOn is skipped and the click goes straight to use.
        player.startFallFlying();
        rightClick("right-click in the air while gliding", false);

        List<Component> tooltip = new ArrayList<>();
        item.appendHoverText(stack, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        System.out.println("tooltip: " + tooltip);

        // The test expects this east-facing dispenser at (0, 64, 0) to put its rocket at (1.5,
        // 64.5, 0.5).
        BlockState dispenser = new BlockState().setValue(DispenserBlock.FACING, Direction.EAST);
        BlockSource source = new BlockSource(level, new BlockPos(0, 64, 0), dispenser);
        report("dispenser facing east", DispenserBlock.DISPENSER_REGISTRY.get(item).dispense(source, stack));
    }

    // As the game does: useOn when a block is clicked, then use when that passes.
    static void rightClick(String what, boolean onBlock) {
        ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);
        InteractionResult result = onBlock
                ? stack.getItem().useOn(new UseOnContext(level, player, stack, new Vec3(0.5, 64, 0.5), Direction.UP))
                : InteractionResult.PASS;
        // Only PASS falls through to use; CONSUME or SUCCESS from useOn ends the click.
        if (result == InteractionResult.PASS) {
            result = stack.getItem().use(level, player, InteractionHand.MAIN_HAND).getResult();
        }
        report(what + ": " + result, stack);
    }

    static void report(String what, ItemStack stack) {
        System.out.println(what);
        level.entities.forEach(entity -> {
            FireworkRocketEntity rocket = (FireworkRocketEntity) entity;
            System.out.printf("  rocket at (%.2f, %.2f, %.2f) moving %s, %s, attached to %s%n", rocket.getX(), rocket.getY(),
                    rocket.getZ(), rocket.getDeltaMovement(), rocket.getItem().get(DataComponents.FIREWORKS), rocket.getAttachedToEntity() == player ? "the player" : "nothing");
        });
        player.messages.forEach(message -> System.out.println("  message: " + message));
        level.sounds.forEach(sound -> System.out.println("  sound: " + sound.location()));
        System.out.println("  stack: count " + stack.getCount() + ", data " + stack.get(DataComponents.CUSTOM_DATA)
                + "; off hand count " + player.getItemInHand(InteractionHand.OFF_HAND).getCount());
        // Clearing the shared lists makes each report show only its own action's effects.
        level.entities.clear();
        player.messages.clear();
        level.sounds.clear();
    }
}
