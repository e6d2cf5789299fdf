// Stand-in for Minecraft 1.21.1: a firework rocket, free or attached to the entity it boosts.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FireworkRocketEntity extends Entity {
    private final ItemStack item;
    private final Entity attachedToEntity;

    /**
     * Starts still with no lifetime set. Minecraft adds a random drift and a flight lifetime.
     */
    public FireworkRocketEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level, x, y, z);
        this.item = item.copy();
        this.attachedToEntity = null;
    }

    public FireworkRocketEntity(Level level, ItemStack item, Entity attachedToEntity) {
        super(level, attachedToEntity.getX(), attachedToEntity.getY(), attachedToEntity.getZ());
        this.item = item.copy();
        this.attachedToEntity = attachedToEntity;
    }

    public ItemStack getItem() { return item; }
    public Entity getAttachedToEntity() { return attachedToEntity; }
}
