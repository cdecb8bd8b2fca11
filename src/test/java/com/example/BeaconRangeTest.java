package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.FabricLauncher;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BeaconRangeTest {
    static {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
    }

    @TempDir
    Path dir;

    private String play(String... commands) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", commands).getBytes()));
        System.setOut(new PrintStream(printed, true));
        try {
            FabricLauncher.main(new String[] {dir.toString()});
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    void startRunsBothEntrypointsAndRegistersTheKey() throws Exception {
        String out = play("key 82");
        assertTrue(out.contains("Beacon Range initialized"));
        assertTrue(out.contains("overlay: Beacon visuals turned off"));
        assertTrue(Files.exists(dir.resolve("config/beaconrange.json")));
    }

    @Test
    void frameDrawsOneBoxPerBeaconUpToTheCappedTop() throws Exception {
        String out = play("beacon 0 64 0 1", "beacon 40 70 40 4", "surface 5 5 100", "frame");
        assertTrue(out.contains("cuboid (-20.0, 44.0, -20.0) -> (21.0, 150.0, 21.0) stroke #FFFFFF4D width 1.5 fill #30FFFF4D"));
        assertTrue(out.contains("cuboid (-10.0, 20.0, -10.0) -> (91.0, 150.0, 91.0) stroke #FFFF4D4D"));
    }

    @Test
    void boxesSkipEmptyFarAndHiddenBeaconsAndHidingIsPerDimension() throws Exception {
        String out = play("beacon 0 64 0 0", "beacon 200 64 0 1", "beacon 16 64 0 1", "frame", "look 16 64 0", "open",
            "click Range: ON", "frame", "dimension the_nether", "beacon 16 64 0 1", "frame");
        assertTrue(out.contains("Range: OFF\" at 131,0 size 110x20\n  button \"Range Color\" at 245,0 size 110x20\ncuboid (-4.0"));
        assertEquals(3, out.split("cuboid").length);
    }

    @Test
    void toggleKeyTurnsAllBoxesOffAndOnAndSaves() throws Exception {
        String out = play("beacon 0 64 0 1", "key 82", "frame", "key 65", "key 82", "frame");
        assertTrue(out.contains("turned off\noverlay: Beacon visuals turned on\ncuboid"));
        assertTrue(Files.readString(dir.resolve("config/beaconrange.json")).contains("\"rangesVisible\": true"));
    }

    @Test
    void beaconScreenGetsRangeButtonsOnlyWithABlockEntityInTheCrosshair() throws Exception {
        String out = play("beacon 0 64 0 1", "look 3 3 3", "open", "look", "open", "look 0 64 0", "open");
        assertTrue(out.contains("screen: Beacon\nscreen: Beacon\nscreen: Beacon\n"
            + "  button \"Range: ON\" at 131,0 size 110x20\n  button \"Range Color\" at 245,0 size 110x20\n"));
    }

    @Test
    void colourScreenSetsTheBoxColourAndDoneReturns() throws Exception {
        String out = play("beacon 0 64 0 1", "look 0 64 0", "open", "click Range Color", "draw", "click Blue",
            "click Done", "frame");
        assertTrue(out.contains("text \"Beacon Range Color\" at 240,50 #FFFFFFFF\ntext \"Choose a range color\" at 240,65"));
        assertTrue(out.contains("screen: Beacon\n  button \"Range: ON\""));
        assertTrue(out.contains("stroke #FF4D80FF width 1.5 fill #304D80FF"));
    }

    @Test
    void settingsSurviveARestartAndABrokenFileKeepsTheDefaults() throws Exception {
        play("beacon 0 64 0 1", "beacon 40 70 40 4", "look 0 64 0", "open", "click Range Color", "click Cyan",
            "look 40 70 40", "open", "click Range: ON", "key 82");
        String out = play("beacon 0 64 0 1", "beacon 40 70 40 4", "frame", "key 82", "frame");
        assertTrue(out.endsWith("turned on\ncuboid (-20.0, 44.0, -20.0) -> (21.0, 114.0, 21.0) stroke #FF4DFFFF width 1.5 fill #304DFFFF\n"));

        Files.writeString(dir.resolve("config/beaconrange.json"), "{broken");
        out = play("beacon 0 64 0 1", "frame");
        assertTrue(out.contains("Unable to load Beacon Range settings"));
        assertTrue(out.contains("cuboid (-20.0, 44.0, -20.0) -> (21.0, 114.0, 21.0) stroke #FFFFFF4D"));
    }

    @Test
    void publicCallsFindTheHighestSurfaceOverTheSquareAndCapTheTop() {
        assertEquals(90, BeaconRangeGeometry.findHighestSurface(0, 0, 2, -64, (x, z) -> x == 2 && z == -2 ? 90 : 64));
        assertEquals(320, BeaconRangeGeometry.calculateTop(300, 50, 320));
        assertEquals("beaconrange:toggle", ExampleMod.id("toggle").toString());
    }
}
