// Stand-in for Minecraft's level renderer: opens the frame's gizmo collection, which its caller closes.
package net.minecraft.client.renderer;

import net.minecraft.gizmos.Gizmos;

public class LevelRenderer {
    public Gizmos.TemporaryCollection collectPerFrameRenderThreadGizmos() {
        return Gizmos.withCollector();
    }
}
