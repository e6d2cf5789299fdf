// Stand-in for Minecraft 1.21.1: an entity with a level, a position and a motion; no physics.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    /**
     * Position is final here; Minecraft entities move by their motion each tick.
     */
    private final double x, y, z;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);

    public Entity(Level level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Level level() { return level; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 getDeltaMovement() { return deltaMovement; }

    public void setDeltaMovement(double x, double y, double z) {
        deltaMovement = new Vec3(x, y, z);
    }
}
