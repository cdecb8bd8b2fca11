// Stand-in for Minecraft's BeaconScreen, opened by right-clicking a beacon.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;

public class BeaconScreen extends AbstractContainerScreen {
    public BeaconScreen(Component title) {
        super(title);
        imageWidth = 230;
        imageHeight = 219;
    }

    @Override
    protected void init() {
        super.init();
    }
}
