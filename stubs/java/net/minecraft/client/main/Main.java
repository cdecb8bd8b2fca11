// Stand-in for Minecraft's start: creates the game (the loader then starts the mods), the level and the player,
// then reads one command a line, a stand-in for what a player does, and prints what the game would show.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.BeaconScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BeaconBlockEntity;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class Main {
    private static final Map<String, ClientLevel> LEVELS = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Minecraft mc = new Minecraft(new File(args.length > 0 ? args[0] : "run"));
        mc.level = level("overworld");
        mc.player = new LocalPlayer();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                run(mc, line.trim().split("\\s+"), line.trim());
            } catch (RuntimeException exception) {
                System.out.println("error: " + line.trim() + ": " + exception);
            }
        }
    }

    private static ClientLevel level(String name) {
        return LEVELS.computeIfAbsent(name, n -> new ClientLevel(n,
            n.equals("overworld") ? new DimensionType(-64, 384) : new DimensionType(0, 256)));
    }

    private static int arg(String[] words, int index) {
        return Integer.parseInt(words[index]);
    }

    private static BlockPos pos(String[] words) {
        return new BlockPos(arg(words, 1), arg(words, 2), arg(words, 3));
    }

    private static void run(Minecraft mc, String[] words, String line) {
        switch (words[0]) {
            case "beacon" -> mc.level.setBlockEntity(new BeaconBlockEntity(pos(words), arg(words, 4)));
            case "surface" -> mc.level.setHeight(arg(words, 1), arg(words, 2), arg(words, 3));
            case "player" -> mc.player.setPos(pos(words));
            case "dimension" -> mc.level = level(words[1]);
            case "look" -> mc.hitResult = words.length == 1 ? new HitResult(HitResult.Type.MISS) : new BlockHitResult(pos(words));
            case "open" -> mc.setScreenAndShow(new BeaconScreen(Component.literal("Beacon")));
            case "click" -> mc.screen.renderables.stream()
                .filter(widget -> widget instanceof Button button && line.equals("click " + button.getMessage().getString()))
                .findFirst().map(Button.class::cast).orElseThrow().onPress();
            case "draw" -> mc.screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0);
            case "key" -> {
                mc.keyMappings.stream().filter(mapping -> mapping.getKey() == arg(words, 1)).forEach(KeyMapping::click);
                mc.tick();
            }
            case "tick" -> {
                for (int i = arg(words, 1); i > 0; i--) {
                    mc.tick();
                }
            }
            case "frame" -> {
                try (Gizmos.TemporaryCollection gizmos = mc.levelRenderer.collectPerFrameRenderThreadGizmos()) {
                    gizmos.gizmos.forEach(System.out::println);
                }
            }
            default -> throw new IllegalArgumentException("unknown command");
        }
        if (words[0].equals("open") || words[0].equals("click")) {
            System.out.println("screen: " + (mc.screen == null ? "none" : mc.screen.getTitle().getString()));
            if (mc.screen != null) {
                mc.screen.renderables.forEach(widget -> System.out.println("  " + widget));
            }
        }
    }
}
