// Stand-in for Minecraft 1.21.1: the sounds the mod plays.
package net.minecraft.sounds;

public final class SoundEvents {
    /**
     * Unregistered here, unlike Minecraft's registered sound events.
     */
    public static final SoundEvent PLAYER_LEVELUP = new SoundEvent("entity.player.levelup");
    public static final SoundEvent ANVIL_LAND = new SoundEvent("block.anvil.land");
    public static final SoundEvent UI_BUTTON_CLICK = new SoundEvent("ui.button.click");
    public static final SoundEvent NOTE_BLOCK_BASS = new SoundEvent("block.note_block.bass");
}
