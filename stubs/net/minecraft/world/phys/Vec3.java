// Stand-in for Minecraft 1.21.1: a vector.
package net.minecraft.world.phys;

public class Vec3 {
    public final double x, y, z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() {
        // Rounds to three decimals, unlike Minecraft, which prints full doubles.
        return String.format("(%.3f, %.3f, %.3f)", x, y, z);
    }
}
