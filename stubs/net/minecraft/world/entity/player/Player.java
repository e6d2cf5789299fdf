// Stand-in for Minecraft 1.21.1: a player; the host sets its hands and state and reads its messages.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    public final List<Component> messages = new ArrayList<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private final Abilities abilities = new Abilities();
    private boolean crouching, fallFlying;

    public Player(Level level) {
        super(level, 0, 64, 0);
    }

    public ItemStack getItemInHand(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.EMPTY); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }
    public boolean isCrouching() { return crouching; }
    public void setShiftKeyDown(boolean crouching) { this.crouching = crouching; }
    public boolean isFallFlying() { return fallFlying; }
    public void startFallFlying() { fallFlying = true; }
    public Abilities getAbilities() { return abilities; }

    /**
     * Only records the message and ignores overlay. Minecraft shows it in chat or, with overlay,
     * on the action bar.
     */
    public void displayClientMessage(Component message, boolean overlay) {
        messages.add(message);
    }
}
