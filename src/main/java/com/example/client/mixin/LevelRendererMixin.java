/*
 * Hooks the end of the renderer's per-frame gizmo collection so ExampleModClient.renderRanges runs
 * each time that method returns, letting range outlines be drawn alongside the frame's other
 * gizmos.
 */
package com.example.client.mixin;

import com.example.client.ExampleModClient;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.gizmos.Gizmos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LevelRenderer.class)
public class LevelRendererMixin {
    /**
     * Emits the range boxes after the per-frame gizmos are collected.
     */
    @Inject(method = "collectPerFrameRenderThreadGizmos", at = @At("RETURN"))
    private void beaconRange$renderRanges(CallbackInfoReturnable<Gizmos.TemporaryCollection> cir) {
        // The returned collection is ignored; all drawing is left to ExampleModClient.
        ExampleModClient.renderRanges();
    }
}
