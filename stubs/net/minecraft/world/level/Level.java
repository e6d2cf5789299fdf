// Stand-in for Minecraft 1.21.1: a level that keeps the entities added and the sounds played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Level {
    public final boolean isClientSide;
    public final Random random = new Random();
    public final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    /**
     * Only records the sound and ignores place, volume and pitch. Minecraft plays it to nearby
     * players.
     */
    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        sounds.add(sound);
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }
}
