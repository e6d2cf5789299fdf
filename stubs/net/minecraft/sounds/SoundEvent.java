// Stand-in for Minecraft 1.21.1: a sound, by name.
package net.minecraft.sounds;

public record SoundEvent(String location) {
}
