package com.example.litewaypoints;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_642;
import net.minecraft.server.MinecraftServer;

/**
 * JSON save file under the config dir, loaded on first use and rewritten
 * on every change. Waypoints are scoped to the current dimension AND the
 * current world/server identity.
 */
public final class WaypointStore {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Type LIST_TYPE = new TypeToken<ArrayList<Waypoint>>() {
    }.getType();
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("litewaypoints.json");

    /**
     * Holds every waypoint of every world and dimension; current() filters it.
     */
    private static final List<Waypoint> ALL = new ArrayList<>();
    private static boolean loaded = false;

    private WaypointStore() {
    }

    /** Reads the save file; a missing or corrupt file starts empty, and a corrupt one is moved aside. */
    public static void load() {
        // Cleared first so loading again does not duplicate entries.
        ALL.clear();
        try {
            if (Files.exists(FILE)) {
                List<Waypoint> list = GSON.fromJson(Files.readString(FILE), LIST_TYPE);
                // Gson yields null for empty file content.
                if (list != null) ALL.addAll(list);
            }
        } catch (Exception e) {
            LiteWaypointsClient.LOGGER.error("웨이포인트를 불러오지 못했습니다", e);
            // Kept under another name, so the next save does not overwrite the waypoints in it.
            try {
                Files.move(FILE, FILE.resolveSibling(FILE.getFileName() + "." + System.currentTimeMillis() + ".bak"));
            } catch (Exception moveFailed) {
                LiteWaypointsClient.LOGGER.error("읽지 못한 웨이포인트 파일을 옮기지 못했습니다", moveFailed);
            }
        }
        // Set even after a failed read, so all() does not retry the read.
        loaded = true;
    }

    /** Writes the whole list to disk; called from screen callbacks. */
    public static void save() {
        try {
            Files.createDirectories(FILE.getParent());
            // The whole list is written on every change.
            Files.writeString(FILE, GSON.toJson(ALL));
        } catch (Exception e) {
            LiteWaypointsClient.LOGGER.error("웨이포인트를 저장하지 못했습니다", e);
        }
    }

    /** Every waypoint across all worlds and dimensions. */
    public static List<Waypoint> all() {
        if (!loaded) load();
        // Returns the live list, so adding or removing through it changes the store directly.
        return ALL;
    }

    /** Waypoints for the current dimension and current world/server identity. */
    public static List<Waypoint> current() {
        String world = currentWorldKey();
        String dimension = currentDimension();
        // A new list on every call, holding the stored instances; changes to them persist only
        // after save().
        List<Waypoint> out = new ArrayList<>();
        for (Waypoint w : all()) {
            // equals is called on the current keys, so a waypoint with a null world or dimension
            // never matches.
            if (world.equals(w.world) && dimension.equals(w.dimension)) out.add(w);
        }
        return out;
    }

    public static void add(Waypoint waypoint) {
        all().add(waypoint);
        save();
    }

    public static void remove(Waypoint waypoint) {
        all().remove(waypoint);
        save();
    }

    /**
     * World/server identity: the server address in multiplayer, the save's
     * level name in singleplayer, "unknown" otherwise.
     */
    public static String currentWorldKey() {
        class_310 mc = class_310.method_1551();
        try {
            class_642 data = mc.method_1558();
            if (data != null) {
                // The "server:" and "single:" prefixes keep the two kinds of key apart even when
                // the names match.
                return "server:" + data.field_3761;
            }
            MinecraftServer server = mc.method_1576();
            if (server == null) {
                return "unknown";
            }
            return "single:" + server.method_27728().method_150();
        } catch (Throwable e) {
            // Any failure falls back to the same "unknown" key used when there is no server.
            return "unknown";
        }
    }

    public static String currentDimension() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return "unknown";
        return mc.field_1687.method_27983().method_29177().toString();
    }
}
