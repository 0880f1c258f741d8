/*
 * Runs the waypoint mod end to end as the game would, and checks what it stores and draws. Each
 * test first writes a saved list to the config file and launches the loader, so the mod registers
 * its keys and HUD element and reads that list. The test then joins a world, presses keys, clicks
 * and types into the open screen, and checks the drawn texts, pixels, the store and the file. Jobs
 * covers what a user does, and Rules covers limits and edge cases.
 */
package com.example.litewaypoints;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

/** Drives the mod as the game does, through the stand-ins' host side. */
class LiteWaypointsTest {
    /**
     * Relative to the working directory, so it is the same file as the loader's getConfigDir()
     * "config" folder plus the mod's file name.
     */
    static final Path FILE = Path.of("config", "litewaypoints.json");
    /**
     * The current game, which launchWith replaces, because every launch restarts the client and
     * older references point to the previous game.
     */
    class_310 mc;

    @BeforeEach
    void start() throws Exception {
        // Writes "[]" so that each test starts with an empty saved list unless it launches again
        // with its own.
        launchWith();
    }

    void launchWith(Waypoint... saved) throws Exception {
        Files.createDirectories(FILE.getParent());
        // The file has to be written before launch, since the mod reads it while its entry point
        // runs; an empty varargs call writes "[]".
        Files.writeString(FILE, new Gson().toJson(List.of(saved)));
        FabricLoader.launch();
        // Fetched after launch because restart() replaces the instance.
        mc = class_310.method_1551();
    }

    /** Starts with these saved, joins single-player world A and presses the list key. */
    void openList(Waypoint... saved) throws Exception {
        launchWith(saved);
        mc.joinSingle("A", "minecraft:overworld");
        mc.pressKey('-');
    }

    static Waypoint at(String name, int x, int y, int z, String world) {
        return new Waypoint(name, x, y, z, "minecraft:overworld", world, 0x3366FF);
    }

    void click(String label) {
        // Finds the first widget whose shown text matches, so with several rows "Edit" hits the
        // top row; orElseThrow fails the test when no widget shows that label.
        class_339 w = mc.screen.widgets.stream().filter(b -> b.shownText().equals(label)).findFirst().orElseThrow();
        mc.screen.click(w.x + w.width / 2.0, w.y + w.height / 2.0);
    }

    /**
     * Keeps the screen's widget order, which is what the indexes in type() rely on.
     */
    List<class_342> fields() {
        return mc.screen.widgets.stream().filter(w -> w instanceof class_342).map(w -> (class_342) w).toList();
    }

    /** The fields: 0 name, 1-3 x/y/z, 4 hex. */
    void type(int field, String text) {
        class_342 f = fields().get(field);
        // Clicks just inside the field before typing into it; the number and hex tests show that
        // typed text lands in the clicked field.
        mc.screen.click(f.x + 1, f.y + 1);
        mc.screen.type(text);
    }

    List<String> texts() {
        // Draws a fresh frame with the HUD elements first and then the screen, so texts from both
        // come back in draw order.
        return texts(mc.drawFrame());
    }

    static List<String> texts(class_332 frame) {
        return frame.texts.stream().map(class_332.Drawn::text).toList();
    }

    String file() throws Exception {
        return Files.readString(FILE);
    }

    @Nested
    class Jobs {
        @Test
        void startRegistersKeysHudAndLoadsSavedWaypoints() throws Exception {
            launchWith(at("Home", 1, 2, 3, "single:A"));
            // Binding order is '=' (create) then '-' (list), compared as the key codes 61 and 45.
            assertEquals(List.of((int) '=', (int) '-'), KeyBindingHelper.BINDINGS.stream().map(k -> k.keyCode).toList());
            assertEquals(1, KeyBindingHelper.BINDINGS.stream().map(k -> k.category).distinct().count());
            assertEquals(class_2960.method_60655("litewaypoints", "main"), KeyBindingHelper.BINDINGS.get(0).category.id());
            assertTrue(HudElementRegistry.ELEMENTS.containsKey(class_2960.method_60655("litewaypoints", "waypoints")));
            assertEquals("Home", WaypointStore.all().get(0).name);
        }

        @Test
        void createStoresUnderWorldAndDimensionThenOpensList() throws Exception {
            mc.joinSingle("A", "minecraft:the_nether");
            // x 10.7 and z -3.2 show as 10 and -4 in the form, so coordinates are floored rather
            // than truncated toward zero.
            mc.field_1724.moveTo(10.7, 64, -3.2, 0, 0);
            mc.pressKey('=');
            assertEquals(List.of("10", "64", "-4"), fields().subList(1, 4).stream().map(class_342::method_1882).toList());
            type(0, "Home");
            click("Create");
            assertInstanceOf(WaypointScreen.class, mc.screen);
            Waypoint w = WaypointStore.all().get(0);
            assertEquals(List.of("Home", "single:A", "minecraft:the_nether", 10, -4),
                    List.of(w.name, w.world, w.dimension, w.x, w.z));
            assertTrue(file().contains("\"Home\""));
        }

        @Test
        void slidersRewriteHexAndTypedHexSetsColor() {
            mc.joinSingle("A", "minecraft:overworld");
            mc.pressKey('=');
            // Clicking the middle of the slider that reads 0% sets it to 50%, and the hex field
            // follows.
            click("색상: 0%");
            // Hue 0.5 with the default saturation 0.85 and value 1 gives cyan, with red (1 - 0.85)
            // * 255 ≈ 38 = 0x26.
            assertEquals("#26FFFF", fields().get(4).method_1882());
            assertTrue(texts().contains("색상: 50%"));
            // Hex without '#' and in lower case is still taken, and it replaces the slider colour
            // on Create.
            type(4, "00ff80");
            click("Create");
            assertEquals(0x00FF80, WaypointStore.all().get(0).color);
        }

        @Test
        void listShowsCurrentWorldAndDimensionSevenRowsAndWheelPages() throws Exception {
            // Eight waypoints are in world A's overworld, one in world B and one in A's nether;
            // only the eight count, and seven rows fit, so the footer reads "1 - 7 / 8".
            openList(at("A1", 0, 0, 0, "single:A"), at("A2", 0, 0, 0, "single:A"), at("A3", 0, 0, 0, "single:A"),
                    at("A4", 0, 0, 0, "single:A"), at("A5", 0, 0, 0, "single:A"), at("A6", 0, 0, 0, "single:A"),
                    at("A7", 0, 0, 0, "single:A"), at("A8", 5, 6, 7, "single:A"), at("B1", 0, 0, 0, "single:B"),
                    new Waypoint("N1", 0, 0, 0, "minecraft:the_nether", "single:A", 0));
            List<String> page = texts();
            assertTrue(page.containsAll(List.of("A1", "A7", "1 - 7 / 8")));
            assertFalse(page.contains("A8") || page.contains("B1") || page.contains("N1"));
            // A vertical amount of -1 (wheel down) moves the list by one row, to rows 2 to 8.
            mc.screen.method_25401(0, 0, 0, -1);
            assertTrue(texts().containsAll(List.of("A8", "5, 6, 7", "2 - 8 / 8")));
            click("Done");
            assertNull(mc.screen);
        }

        @Test
        void editChangesInPlaceAndSaves() throws Exception {
            openList(at("Home", 1, 2, 3, "single:A"));
            click("Edit");
            assertEquals("Home", fields().get(0).method_1882());
            // The saved colour 0x3366FF comes back as upper-case hex with '#'.
            assertEquals("#3366FF", fields().get(4).method_1882());
            type(0, "Base");
            type(1, "-42");
            click("Save");
            assertInstanceOf(WaypointScreen.class, mc.screen);
            // The size stays 1, so Save changes the existing waypoint instead of adding a new one.
            assertEquals(1, WaypointStore.all().size());
            assertEquals(-42, WaypointStore.all().get(0).x);
            assertTrue(file().contains("\"Base\""));
        }

        @Test
        void showHideFlipsVisibleAndButton() throws Exception {
            openList(at("Home", 1, 2, 3, "single:A"));
            click("Shown");
            assertFalse(WaypointStore.all().get(0).visible);
            // The file is written with a space after each colon, which the exact match depends on.
            assertTrue(file().contains("\"visible\": false"));
            assertTrue(texts().contains("Hidden"));
        }

        @Test
        void deleteRemovesAndSaves() throws Exception {
            openList(at("Home", 1, 2, 3, "single:A"));
            click("Delete");
            assertTrue(WaypointStore.all().isEmpty());
            assertFalse(file().contains("Home"));
            assertTrue(texts().contains("No waypoints here yet"));
        }

        @Test
        void hudDrawsLabelWithDistanceAndBeam() throws Exception {
            // The server world key is "server:" plus the address, so this saved waypoint belongs
            // to the world joined next.
            launchWith(at("Home", 0, 64, 10, "server:mc.test"));
            mc.joinServer("mc.test", "minecraft:overworld");
            // Yaw 0 faces +z, so the waypoint about ten blocks ahead is labelled "[10m]".
            mc.field_1724.moveTo(0.5, 64, 0.5, 0, 0);
            class_332 frame = mc.drawFrame();
            assertEquals(List.of("Home [10m]"), texts(frame));
            // Straight ahead means the beam crosses the middle column, x 200 of the 400-wide
            // window, in the waypoint's colour.
            assertEquals(0x3366FF, frame.image.getRGB(200, 40) & 0xFFFFFF);
        }

        @Test
        void savedWaypointsAreReadBackAfterRestart() throws Exception {
            mc.joinServer("mc.test", "minecraft:overworld");
            mc.pressKey('=');
            type(0, "Kept");
            click("Create");
            // Launches again without rewriting the file, so the store can only hold what Create
            // saved.
            FabricLoader.launch();
            assertEquals("Kept", WaypointStore.all().get(0).name);
            assertEquals("server:mc.test", WaypointStore.all().get(0).world);
        }
    }

    @Nested
    class Rules {
        @Test
        void emptyNameIsNumberedOnCreateAndKeptOnEdit() throws Exception {
            launchWith(at("Home", 1, 2, 3, "single:A"));
            mc.joinSingle("A", "minecraft:overworld");
            mc.pressKey('=');
            click("Create");
            // One waypoint is already saved, so an unnamed new one gets the number 2.
            assertEquals("웨이포인트 2", WaypointStore.all().get(1).name);
            // After Create the list is open, and the first "Edit" button belongs to Home, the
            // first row.
            click("Edit");
            // A name of only spaces counts as empty, and on edit it keeps the old name instead of
            // numbering it.
            type(0, "  ");
            click("Save");
            assertEquals("Home", WaypointStore.all().get(0).name);
        }

        @Test
        void numberFieldsTakeOnlyAnOptionalMinusAndSevenDigits() {
            mc.joinSingle("A", "minecraft:overworld");
            mc.pressKey('=');
            // A lone minus is accepted while typing, so negative numbers can be entered one key at
            // a time.
            type(1, "-");
            assertEquals("-", fields().get(1).method_1882());
            // Each of these is refused: a letter, a minus that is not first, and eight digits.
            for (String bad : List.of("12a", "1-2", "12345678")) type(1, bad);
            assertEquals("-", fields().get(1).method_1882());
            // The longest value taken is a minus plus seven digits.
            type(1, "-1234567");
            assertEquals("-1234567", fields().get(1).method_1882());
        }

        @Test
        void badOrShortHexLeavesTheColor() {
            mc.joinSingle("A", "minecraft:overworld");
            mc.pressKey('=');
            // The first is not hex and the second has five digits, so neither changes the colour.
            type(4, "#GG0000");
            type(4, "#12345");
            click("Create");
            // The colour left is the form's starting colour: hue 0, saturation 0.85, value 1.
            assertEquals(ColorUtil.hsvToRgb(0, 0.85f, 1), WaypointStore.all().get(0).color);
        }

        @Test
        void hsvRoundTrips() {
            // Black and white have no defined hue and still round-trip, because their saturation
            // or value decides the result.
            for (int rgb : new int[]{0x000000, 0xFFFFFF, 0xFF0000, 0x3366FF, 0x12AB9C}) {
                float[] hsv = ColorUtil.rgbToHsv(rgb);
                assertEquals(rgb, ColorUtil.hsvToRgb(hsv[0], hsv[1], hsv[2]));
            }
            // Hue wraps, so 1 and 0 give the same pure red.
            assertEquals(ColorUtil.hsvToRgb(0, 1, 1), ColorUtil.hsvToRgb(1, 1, 1));
        }

        @Test
        void worldKeys() {
            // Before any world is joined, the key is "unknown".
            assertEquals("unknown", WaypointStore.currentWorldKey());
            // The whole address, port included, goes into the server key.
            mc.joinServer("mc.test:25565", "minecraft:overworld");
            assertEquals("server:mc.test:25565", WaypointStore.currentWorldKey());
            // Level names are used as they are, spaces included.
            mc.joinSingle("My World", "minecraft:overworld");
            assertEquals("single:My World", WaypointStore.currentWorldKey());
        }

        @Test
        void missingOrCorruptFileStartsEmptyAndTheCorruptOneIsKeptAside() throws Exception {
            Files.delete(FILE);
            FabricLoader.launch();
            assertTrue(WaypointStore.all().isEmpty());
            // Truncated JSON, so the next launch cannot parse the file.
            Files.writeString(FILE, "[{\"name\": ");
            // Counts the folder's entries while it holds only the corrupt file and whatever
            // earlier tests left there.
            long files = Files.list(FILE.getParent()).count();
            FabricLoader.launch();
            assertTrue(WaypointStore.all().isEmpty());
            WaypointStore.add(at("New", 0, 0, 0, "single:A"));
            // One more entry than before: the newly saved file plus the corrupt one, which is kept
            // under another name instead of being overwritten.
            assertEquals(files + 1, Files.list(FILE.getParent()).count());
        }

        @Test
        void keysOutsideAWorldOpenNothing() {
            // Neither key opens a screen while no world is joined.
            mc.pressKey('=');
            mc.pressKey('-');
            assertNull(mc.screen);
        }

        @Test
        void hudSkipsHiddenBehindCameraAndF1() throws Exception {
            Waypoint hidden = at("Hidden", 0, 64, 10, "single:A");
            hidden.visible = false;
            // At yaw 0 the z -10 waypoint is behind the camera and not drawn; the hidden one is
            // skipped too, leaving only Front.
            launchWith(hidden, at("Behind", 0, 64, -10, "single:A"), at("Front", 0, 64, 10, "single:A"));
            mc.joinSingle("A", "minecraft:overworld");
            mc.field_1724.moveTo(0.5, 64, 0.5, 0, 0);
            assertEquals(List.of("Front [10m]"), texts());
            // Hides the HUD, as F1 does.
            mc.field_1690.field_1842 = true;
            class_332 frame = mc.drawFrame();
            assertTrue(frame.texts.isEmpty());
            // The image starts black, so 0 at the beam pixel means nothing was painted.
            assertEquals(0, frame.image.getRGB(200, 40) & 0xFFFFFF);
        }

        @Test
        void listScrollClampsAtBothEnds() throws Exception {
            Waypoint[] nine = new Waypoint[9];
            for (int i = 0; i < 9; i++) nine[i] = at("W" + i, i, 0, 0, "single:A");
            openList(nine);
            // Scrolling up at the top leaves the list at row 1.
            mc.screen.method_25401(0, 0, 0, 3);
            assertTrue(texts().contains("1 - 7 / 9"));
            for (int i = 0; i < 5; i++) mc.screen.method_25401(0, 0, 0, -1);
            // With nine rows and seven shown, the offset stops at 2, so five steps down end at
            // rows 3 to 9.
            assertTrue(texts().contains("3 - 9 / 9"));
        }
    }
}
