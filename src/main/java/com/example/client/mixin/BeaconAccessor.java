/*
 * Exposes a beacon block entity's private levels field through a generated getter.
 */
package com.example.client.mixin;

import net.minecraft.world.level.block.entity.BeaconBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BeaconBlockEntity.class)
public interface BeaconAccessor {
    @Accessor("levels")
    int beaconRange$getLevels();
}
