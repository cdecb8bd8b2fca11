// Stand-in for Minecraft's GuiGraphicsExtractor: prints each text drawn, with its centre and colour.
package net.minecraft.client.gui;

public class GuiGraphicsExtractor {
    public void centeredText(Font font, String text, int x, int y, int color) {
        System.out.printf("text \"%s\" at %d,%d #%08X%n", text, x, y, color);
    }
}
