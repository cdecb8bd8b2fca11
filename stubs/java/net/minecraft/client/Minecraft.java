// Stand-in for Minecraft's client: the level, the player, the crosshair's target, the open screen and the key
// mappings. Once it exists, it lets the loader start the mods.
package net.minecraft.client;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.FabricLauncher;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static Minecraft instance;

    public final File gameDirectory;
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final LevelRenderer levelRenderer = new LevelRenderer();
    public final Font font = new Font();
    public ClientLevel level;
    public LocalPlayer player;
    public HitResult hitResult;
    public Screen screen;

    public Minecraft(File gameDirectory) throws ReflectiveOperationException {
        this.gameDirectory = gameDirectory;
        instance = this;
        FabricLauncher.gameStarted();
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setScreenAndShow(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(480, 270);
        }
    }

    public void tick() {
        level.tick();
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) {
            listener.onEndTick(this);
        }
    }
}
