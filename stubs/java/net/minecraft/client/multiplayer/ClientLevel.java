// Stand-in for Minecraft's client level: one dimension's block entities (held by chunk), its WORLD_SURFACE
// column heights (the rest flat at 64) and its game time.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;

public class ClientLevel {
    private final ResourceKey<ClientLevel> dimension;
    private final DimensionType dimensionType;
    private final ClientChunkCache chunkSource = new ClientChunkCache();
    private final Map<List<Integer>, Integer> heights = new HashMap<>();
    private long gameTime;

    public ClientLevel(String name, DimensionType dimensionType) {
        this.dimension = new ResourceKey<>(
            Identifier.fromNamespaceAndPath("minecraft", "dimension"), Identifier.fromNamespaceAndPath("minecraft", name));
        this.dimensionType = dimensionType;
    }

    public ResourceKey<ClientLevel> dimension() {
        return dimension;
    }

    public DimensionType dimensionType() {
        return dimensionType;
    }

    public ClientChunkCache getChunkSource() {
        return chunkSource;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void tick() {
        gameTime++;
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return chunkAt(pos).getBlockEntities().get(pos);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        chunkAt(blockEntity.getBlockPos()).getBlockEntities().put(blockEntity.getBlockPos(), blockEntity);
    }

    public int getHeight(Heightmap.Types type, int x, int z) {
        return heights.getOrDefault(List.of(x, z), 64);
    }

    public void setHeight(int x, int z, int height) {
        heights.put(List.of(x, z), height);
    }

    private LevelChunk chunkAt(BlockPos pos) {
        return chunkSource.getChunk(pos.getX() >> 4, pos.getZ() >> 4, ChunkStatus.FULL, true);
    }
}
