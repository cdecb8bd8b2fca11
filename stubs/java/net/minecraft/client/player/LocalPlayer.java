// Stand-in for Minecraft's local player: where the player stands, and the overlay message shown to it.
package net.minecraft.client.player;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public class LocalPlayer {
    private BlockPos pos = new BlockPos(0, 64, 0);

    public BlockPos blockPosition() {
        return pos;
    }

    public void setPos(BlockPos pos) {
        this.pos = pos;
    }

    public void sendOverlayMessage(Component message) {
        System.out.println("overlay: " + message.getString());
    }
}
