// Stand-in for Minecraft's AABB: a box between two corners.
package net.minecraft.world.phys;

/**
 * Corners are kept as given; Minecraft's AABB puts the lower value of each axis in min.
 */
public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    @Override
    public String toString() {
        return String.format("(%s, %s, %s) -> (%s, %s, %s)", minX, minY, minZ, maxX, maxY, maxZ);
    }
}
