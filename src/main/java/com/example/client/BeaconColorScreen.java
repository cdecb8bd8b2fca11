/*
 * Menu screen with eight color buttons and a Done button for one beacon. A click stores the chosen
 * palette color for that beacon through the client class, and closing returns to the screen that
 * opened this one.
 */
package com.example.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public class BeaconColorScreen extends Screen {
    private static final String[] COLOR_NAMES = {
        "Red", "Orange", "Yellow", "Green", "Cyan", "Blue", "Purple", "Pink"
    };

    private final Screen parent;
    private final BlockPos beaconPos;

    public BeaconColorScreen(Screen parent, BlockPos beaconPos) {
        super(Component.literal("Beacon Range Color"));
        this.parent = parent;
        this.beaconPos = beaconPos;
    }

    @Override
    protected void init() {
        int buttonWidth = 100;
        int buttonHeight = 20;
        // Two 100 px columns with an 8 px gap, centered: the left column ends 4 px left of center
        // and the right one (startX + 108) starts 4 px right of it.
        int startX = this.width / 2 - buttonWidth - 4;
        int startY = this.height / 2 - 55;

        for (int i = 0; i < COLOR_NAMES.length; i++) {
            final int index = i;
            int x = startX + (i % 2) * (buttonWidth + 8);
            // i / 2 gives rows 0 to 3 for eight names, 25 px apart, and i % 2 picks the column.
            int y = startY + (i / 2) * (buttonHeight + 5);
            this.addRenderableWidget(Button.builder(
                Component.literal(COLOR_NAMES[i]),
                button -> chooseColor(index)
            ).bounds(x, y, buttonWidth, buttonHeight).build());
        }

        // Placed at row 4, just below the last row of colors.
        this.addRenderableWidget(Button.builder(Component.literal("Done"), button -> this.onClose())
            .bounds(this.width / 2 - 50, startY + 4 * (buttonHeight + 5), 100, buttonHeight)
            .build());
    }

    /**
     * The index pairs COLOR_NAMES with BEACON_COLORS, so both arrays must keep the same order and
     * length; the color is saved at once, without waiting for Done.
     */
    private void chooseColor(int index) {
        ExampleModClient.setBeaconColor(beaconPos, ExampleModClient.BEACON_COLORS[index]);
    }

    @Override
    public void onClose() {
        Minecraft.getInstance().setScreenAndShow(parent);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        this.extractMenuBackground(graphics);
        graphics.centeredText(
            this.font,
            this.title.getString(),
            this.width / 2,
            this.height / 2 - 85,
            0xFFFFFFFF
        );
        graphics.centeredText(
            this.font,
            "Choose a range color",
            this.width / 2,
            this.height / 2 - 70,
            0xFFAAAAAA
        );
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }
}
