/*
 * Client side of the mod: draws a translucent box over each active beacon's effect area and keeps
 * per-beacon color and visibility choices in a JSON config file. Startup sets the config path,
 * loads the settings and registers a tick handler that flips global visibility when the key is
 * pressed. renderRanges gathers pinned beacons plus beacons in loaded chunks near the player and
 * sizes each box from pyramid levels and surrounding terrain. Chunk scans and surface heights are
 * cached per ten-tick window and dropped when the level changes.
 */
package com.example.client;

import com.example.BeaconRangeGeometry;
import com.example.client.mixin.BeaconAccessor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.gizmos.GizmoStyle;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BeaconBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExampleModClient implements ClientModInitializer {
    private static final Logger LOGGER = LoggerFactory.getLogger("BeaconRange");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String CONFIG_FILE = "beaconrange.json";

    /**
     * Opaque ARGB palette; entry i is the color behind COLOR_NAMES[i] on the color screen, and
     * fallback colors are picked from it too.
     */
    static final int[] BEACON_COLORS = {
        0xFFFF4D4D,
        0xFFFFA64D,
        0xFFFFFF4D,
        0xFF66FF66,
        0xFF4DFFFF,
        0xFF4D80FF,
        0xFFB84DFF,
        0xFFFF4DB8
    };

    /**
     * Positions drawn at any distance from the player, keyed by position alone; renderRanges drops
     * an entry once its chunk is loaded and no beacon stands there.
     */
    public static final Set<BlockPos> pinnedBeacons = new HashSet<>();

    /**
     * Colors and hidden flags are keyed by dimension plus position and persisted, while surface
     * heights are only a cache, emptied every ten-tick window and on level change.
     */
    private static final Map<BeaconKey, Integer> beaconColors = new HashMap<>();
    private static final Map<BeaconKey, Integer> surfaceHeights = new HashMap<>();
    private static final Set<BeaconKey> hiddenBeacons = new HashSet<>();
    private static final Set<BlockPos> nearbyBeacons = new HashSet<>();

    private static final KeyMapping TOGGLE_RANGES_KEY = KeyMappingHelper.registerKeyMapping(
        new KeyMapping("key.beacon_range.toggle", 82, KeyMapping.Category.MISC)
    );

    private static boolean rangesVisible = true;
    /**
     * No game time divided by 10 can equal Long.MIN_VALUE, so the first render always recomputes
     * both caches.
     */
    private static long surfaceCacheWindow = Long.MIN_VALUE;
    private static long nearbyBeaconCacheWindow = Long.MIN_VALUE;
    private static ClientLevel cachedLevel;
    private static int cachedPlayerChunkX;
    private static int cachedPlayerChunkZ;
    private static Path configPath;

    @Override
    public void onInitializeClient() {
        // Must be set before loadSettings, because loading and saving both do nothing while the
        // path is null.
        configPath = Minecraft.getInstance().gameDirectory.toPath().resolve("config").resolve(CONFIG_FILE);
        loadSettings();
        ClientTickEvents.END_CLIENT_TICK.register(ExampleModClient::handleVisibilityToggle);
    }

    private static void handleVisibilityToggle(Minecraft client) {
        // Drains every queued press; each one flips visibility and rewrites the config, so two
        // presses in one tick cancel out.
        while (TOGGLE_RANGES_KEY.consumeClick()) {
            rangesVisible = !rangesVisible;
            saveSettings();

            if (client.player != null) {
                client.player.sendOverlayMessage(
                    Component.literal("Beacon visuals turned " + (rangesVisible ? "on" : "off"))
                );
            }
        }
    }

    public static boolean areRangesVisible() {
        return rangesVisible;
    }

    /**
     * Draws one box per pinned or nearby beacon that is active and not hidden, returning early
     * while visuals are off or no level or player exists.
     */
    public static void renderRanges() {
        if (!rangesVisible) {
            return;
        }

        Minecraft client = Minecraft.getInstance();
        if (client.level == null || client.player == null) {
            return;
        }

        // Ten-tick buckets: game time 1234 falls in window 123, and the window changes at 1240.
        long currentSurfaceCacheWindow = client.level.getGameTime() / 10L;
        // Identity check against the previous level object; a new one empties the position caches
        // and resets both windows so positions from the old level are never reused.
        if (client.level != cachedLevel) {
            cachedLevel = client.level;
            nearbyBeacons.clear();
            surfaceHeights.clear();
            surfaceCacheWindow = Long.MIN_VALUE;
            nearbyBeaconCacheWindow = Long.MIN_VALUE;
        }

        if (currentSurfaceCacheWindow != surfaceCacheWindow) {
            surfaceHeights.clear();
            surfaceCacheWindow = currentSurfaceCacheWindow;
        }

        // A copy, so adding nearby beacons never grows the pinned set, and removals from
        // pinnedBeacons below don't disturb this iteration.
        Set<BlockPos> visibleBeacons = new HashSet<>(pinnedBeacons);
        BlockPos playerPos = client.player.blockPosition();
        int playerChunkX = playerPos.getX() >> 4;
        int playerChunkZ = playerPos.getZ() >> 4;

        // Rescans 17 by 17 chunks (radius 8) around the player, at most once per window unless the
        // player crosses a chunk border.
        if (
            currentSurfaceCacheWindow != nearbyBeaconCacheWindow
                || playerChunkX != cachedPlayerChunkX
                || playerChunkZ != cachedPlayerChunkZ
        ) {
            nearbyBeacons.clear();

            for (int chunkX = playerChunkX - 8; chunkX <= playerChunkX + 8; chunkX++) {
                for (int chunkZ = playerChunkZ - 8; chunkZ <= playerChunkZ + 8; chunkZ++) {
                    if (!client.level.getChunkSource().hasChunk(chunkX, chunkZ)) {
                        continue;
                    }

                    LevelChunk chunk = client.level.getChunkSource().getChunk(chunkX, chunkZ, ChunkStatus.FULL, false);
                    if (chunk == null) {
                        continue;
                    }

                    for (BlockEntity blockEntity : chunk.getBlockEntities().values()) {
                        if (blockEntity instanceof BeaconBlockEntity) {
                            nearbyBeacons.add(blockEntity.getBlockPos());
                        }
                    }
                }
            }

            nearbyBeaconCacheWindow = currentSurfaceCacheWindow;
            cachedPlayerChunkX = playerChunkX;
            cachedPlayerChunkZ = playerChunkZ;
        }

        visibleBeacons.addAll(nearbyBeacons);

        for (BlockPos pos : visibleBeacons) {
            if (hiddenBeacons.contains(currentKey(pos))) {
                continue;
            }

            // No beacon here: a pin is forgotten only when its chunk is loaded, so pins in
            // unloaded chunks survive until they can be checked.
            if (!(client.level.getBlockEntity(pos) instanceof BeaconBlockEntity beacon)) {
                if (client.level.getChunkSource().hasChunk(pos.getX() >> 4, pos.getZ() >> 4)) {
                    pinnedBeacons.remove(pos);
                }
                continue;
            }

            // Pyramid levels come through the accessor; zero means no active pyramid, so nothing
            // is drawn.
            int level = ((BeaconAccessor) beacon).beaconRange$getLevels();
            if (level <= 0) {
                continue;
            }

            // Effect radius grows by 10 blocks per pyramid level
            int range = level * 10 + 10;
            BeaconKey key = currentKey(pos);
            // Computed once per key per window with the range seen first, then reused until the
            // window ends.
            int surface = surfaceHeights.computeIfAbsent(key, ignored -> getSurfaceHeight(client.level, pos, range));
            // Exclusive top of the world, for example minY -64 and height 384 give 320.
            int maxBuildHeight = client.level.dimensionType().minY() + client.level.dimensionType().height();
            // The box top sits 50 blocks above the highest surface, never past the build limit.
            int top = BeaconRangeGeometry.calculateTop(surface, 50, maxBuildHeight);

            renderBeaconBox(pos, range, top, beaconColor(pos));
        }
    }

    /**
     * Samples (2 * range + 1) squared columns, 10201 at range 50, which is why renderRanges caches
     * the result.
     */
    private static int getSurfaceHeight(ClientLevel level, BlockPos pos, int range) {
        return BeaconRangeGeometry.findHighestSurface(
            pos.getX(),
            pos.getZ(),
            range,
            level.dimensionType().minY(),
            (x, z) -> level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z)
        );
    }

    /**
     * A saved color wins; otherwise a hash of the position picks a palette entry, so an
     * uncustomized beacon keeps the same color from frame to frame.
     */
    private static int beaconColor(BlockPos pos) {
        Integer customColor = beaconColors.get(currentKey(pos));
        if (customColor != null) {
            return customColor;
        }

        // Multiplication wraps on overflow, the xor folds high bits into low ones, and masking the
        // sign bit keeps the modulo result within 0 to 7.
        int hash = pos.hashCode() * 73244475;
        hash ^= hash >>> 16;
        return BEACON_COLORS[(hash & Integer.MAX_VALUE) % BEACON_COLORS.length];
    }

    public static void setBeaconColor(BlockPos pos, int color) {
        beaconColors.put(currentKey(pos), color);
        saveSettings();
    }

    public static boolean isBeaconRangeVisible(BlockPos pos) {
        return !hiddenBeacons.contains(currentKey(pos));
    }

    /**
     * Set.add returns false when the key is already hidden, and then it is removed instead; the
     * result is the visibility after the toggle.
     */
    public static boolean toggleBeaconRange(BlockPos pos) {
        BeaconKey key = currentKey(pos);
        if (!hiddenBeacons.add(key)) {
            hiddenBeacons.remove(key);
        }
        saveSettings();
        return isBeaconRangeVisible(pos);
    }

    /**
     * Keys depend on the level loaded at call time; without one, entries go under the "unknown"
     * dimension string, and this same string form is what the config stores.
     */
    private static BeaconKey currentKey(BlockPos pos) {
        Minecraft client = Minecraft.getInstance();
        String dimension = client.level == null ? "unknown" : client.level.dimension().toString();
        return new BeaconKey(dimension, pos);
    }

    /**
     * A missing file keeps the defaults; any parse or field error is logged, and entries read
     * before the failure stay loaded.
     */
    private static void loadSettings() {
        if (configPath == null || !Files.exists(configPath)) {
            return;
        }

        try (BufferedReader reader = Files.newBufferedReader(configPath)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();

            if (root.has("rangesVisible")) {
                rangesVisible = root.get("rangesVisible").getAsBoolean();
            }

            if (root.has("beacons")) {
                JsonArray beacons = root.getAsJsonArray("beacons");
                for (JsonElement element : beacons) {
                    JsonObject beacon = element.getAsJsonObject();
                    // A missing dimension or coordinate makes get() return null, so the call
                    // throws and the load stops at this entry.
                    BeaconKey key = new BeaconKey(
                        beacon.get("dimension").getAsString(),
                        new BlockPos(
                            beacon.get("x").getAsInt(),
                            beacon.get("y").getAsInt(),
                            beacon.get("z").getAsInt()
                        )
                    );

                    if (beacon.has("color")) {
                        beaconColors.put(key, beacon.get("color").getAsInt());
                    }

                    if (beacon.has("visible") && !beacon.get("visible").getAsBoolean()) {
                        hiddenBeacons.add(key);
                    }
                }
            }
        } catch (Exception exception) {
            LOGGER.error("Unable to load Beacon Range settings from {}", configPath, exception);
        }
    }

    /**
     * Rewrites the whole file from memory on every change; IO failures are logged, not thrown.
     */
    private static void saveSettings() {
        if (configPath == null) {
            return;
        }

        JsonObject root = new JsonObject();
        root.addProperty("rangesVisible", rangesVisible);

        JsonArray beacons = new JsonArray();
        // Only beacons with a custom color or a hidden state are written; a beacon with neither is
        // left out.
        Set<BeaconKey> keys = new HashSet<>(beaconColors.keySet());
        keys.addAll(hiddenBeacons);

        for (BeaconKey key : keys) {
            JsonObject beacon = new JsonObject();
            beacon.addProperty("dimension", key.dimension());
            beacon.addProperty("x", key.pos().getX());
            beacon.addProperty("y", key.pos().getY());
            beacon.addProperty("z", key.pos().getZ());

            Integer color = beaconColors.get(key);
            if (color != null) {
                beacon.addProperty("color", color);
            }

            beacon.addProperty("visible", !hiddenBeacons.contains(key));
            beacons.add(beacon);
        }

        root.add("beacons", beacons);

        try {
            Files.createDirectories(configPath.getParent());
            Files.writeString(configPath, GSON.toJson(root));
        } catch (IOException exception) {
            LOGGER.error("Unable to save Beacon Range settings to {}", configPath, exception);
        }
    }

    /**
     * Record equality on dimension and position lets it serve as a map and set key.
     */
    private record BeaconKey(String dimension, BlockPos pos) {
    }

    /**
     * The box spans 2 * range + 1 blocks on each horizontal axis (the +1 covers the beacon's own
     * block) and runs from range blocks below the beacon up to top.
     */
    private static void renderBeaconBox(BlockPos pos, int range, int top, int color) {
        AABB box = new AABB(
            pos.getX() - range,
            pos.getY() - range,
            pos.getZ() - range,
            pos.getX() + range + 1,
            top,
            pos.getZ() + range + 1
        );

        // Masking keeps the RGB and caps alpha at 0x30, so a palette color gets a faint fill under
        // a 1.5 wide outline in the full color.
        Gizmos.cuboid(box, GizmoStyle.strokeAndFill(color, 1.5F, color & 0x30FFFFFF));
    }
}
