package com.example.litewaypoints;

/**
 * One saved waypoint; Gson writes and reads these fields as they are.
 */
public class Waypoint {
    public String name;
    public int x, y, z;
    /** Dimension id, e.g. "minecraft:overworld". */
    public String dimension;
    /** World key from WaypointStore.currentWorldKey(). */
    public String world;
    /** 0xRRGGBB, no alpha. */
    public int color;
    public boolean visible = true;

    public Waypoint(String name, int x, int y, int z, String dimension, String world, int color) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
        this.dimension = dimension;
        this.world = world;
        this.color = color;
    }
}
