// Stand-in for Minecraft's HitResult: what the crosshair is on.
package net.minecraft.world.phys;

public class HitResult {
    private final Type type;

    public HitResult(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    /**
     * Minecraft also has an ENTITY type; this stub lacks it.
     */
    public enum Type {
        MISS,
        BLOCK
    }
}
