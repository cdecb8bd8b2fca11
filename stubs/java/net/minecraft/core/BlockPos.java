// Stand-in for Minecraft's BlockPos: a block's position.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }
}
