/*
 * Adds two buttons above the beacon screen when it initialises: one toggles range display for the
 * targeted block, the other opens a colour screen for it. The target position comes from the
 * crosshair hit at init time and is stored per screen instance. The toggle label is read from, and
 * updated through, ExampleModClient's visibility state.
 */
package com.example.client.mixin;

import com.example.client.BeaconColorScreen;
import com.example.client.ExampleModClient;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.BeaconScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BeaconScreen.class)
public class BeaconScreenMixin {
    /**
     * Stays null, so no buttons are added, until an init finds a targeted block entity; a later
     * init that finds none keeps the earlier value.
     */
    @Unique
    private BlockPos beaconRange$target;

    @Inject(method = "init", at = @At("TAIL"))
    private void beaconRange$addRangeButtons(CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        // Any block entity at the hit position qualifies; its type is not checked.
        if (mc.hitResult instanceof BlockHitResult hit
                && hit.getType() == HitResult.Type.BLOCK
                && mc.level != null
                && mc.level.getBlockEntity(hit.getBlockPos()) != null) {
            this.beaconRange$target = hit.getBlockPos();
        }
        if (this.beaconRange$target == null) {
            return;
        }

        // The cast through Object is needed because, at runtime, this mixin's code runs inside the
        // BeaconScreen instance.
        BeaconScreen screen = (BeaconScreen) (Object) this;
        int left = ((BeaconScreenAccessor) screen).beaconRange$getLeftPos();
        int top = ((BeaconScreenAccessor) screen).beaconRange$getTopPos();
        int imageWidth = ((BeaconScreenAccessor) screen).beaconRange$getImageWidth();

        Button toggle = Button.builder(Component.literal(this.beaconRange$getRangeLabel()), b -> {
                    // The toggle returns the new visibility, so the label is set from that value
                    // rather than re-read.
                    boolean visible = ExampleModClient.toggleBeaconRange(this.beaconRange$target);
                    b.setMessage(Component.literal(visible ? "Range: ON" : "Range: OFF"));
                })
                .bounds(left + imageWidth - 110 - 4 - 110, top - 25, 110, 20)
                .build();
        ((ScreenAccessor) screen).beaconRange$addRenderableWidget(toggle);

        Button color = Button.builder(Component.literal("Range Color"), b ->
                        mc.setScreenAndShow(new BeaconColorScreen(screen, this.beaconRange$target)))
                .bounds(left + imageWidth - 110, top - 25, 110, 20)
                .build();
        ((ScreenAccessor) screen).beaconRange$addRenderableWidget(color);
    }

    @Unique
    private String beaconRange$getRangeLabel() {
        return ExampleModClient.isBeaconRangeVisible(this.beaconRange$target) ? "Range: ON" : "Range: OFF";
    }
}
