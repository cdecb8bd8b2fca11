// Stand-in for Minecraft's Font: the stand-in prints text rather than drawing glyphs, so it holds nothing.
package net.minecraft.client.gui;

public class Font {
}
