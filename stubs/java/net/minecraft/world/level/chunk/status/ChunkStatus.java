// Stand-in for Minecraft's ChunkStatus: how far a chunk is generated.
package net.minecraft.world.level.chunk.status;

public final class ChunkStatus {
    /**
     * Only FULL exists here; Minecraft defines many more statuses.
     */
    public static final ChunkStatus FULL = new ChunkStatus();
}
