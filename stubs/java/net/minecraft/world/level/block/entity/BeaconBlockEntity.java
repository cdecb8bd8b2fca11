// Stand-in for Minecraft's BeaconBlockEntity: a beacon and its number of pyramid levels.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;

public class BeaconBlockEntity extends BlockEntity {
    int levels;

    public BeaconBlockEntity(BlockPos pos, int levels) {
        super(pos);
        this.levels = levels;
    }
}
