// Stand-in for Minecraft's client chunk cache: every chunk is loaded, made empty on first use.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.status.ChunkStatus;

public class ClientChunkCache {
    private final Map<List<Integer>, LevelChunk> chunks = new HashMap<>();

    public boolean hasChunk(int x, int z) {
        return true;
    }

    public LevelChunk getChunk(int x, int z, ChunkStatus status, boolean load) {
        return chunks.computeIfAbsent(List.of(x, z), key -> new LevelChunk());
    }
}
