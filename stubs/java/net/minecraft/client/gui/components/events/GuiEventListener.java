// Stand-in for Minecraft's GuiEventListener: a widget that takes input.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
}
