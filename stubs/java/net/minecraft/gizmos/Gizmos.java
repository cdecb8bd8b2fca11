// Stand-in for Minecraft's Gizmos: the shapes emitted while a frame's collection is open.
package net.minecraft.gizmos;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Gizmos {
    private static TemporaryCollection collecting;

    public static TemporaryCollection withCollector() {
        return collecting = new TemporaryCollection();
    }

    public static void cuboid(AABB box, GizmoStyle style) {
        if (collecting != null) {
            collecting.gizmos.add("cuboid " + box + " " + style);
        }
    }

    public static final class TemporaryCollection implements AutoCloseable {
        public final List<String> gizmos = new ArrayList<>();

        @Override
        public void close() {
            collecting = null;
        }
    }
}
