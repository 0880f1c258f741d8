/*
 * Lists up to seven waypoints of the current world and dimension at a time, starting at the index
 * scroll. Init builds one row of edit, visibility and delete buttons for that slice only, so any
 * change to scroll or the list rebuilds the screen through method_41843. Render draws the swatch,
 * name and coordinates for the same slice, so both loops must use the same bounds. Rows hold the
 * store's own waypoint objects, so edits and toggles change the stored data directly.
 */
package com.example.litewaypoints;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Main list screen: shows the waypoints of the current world and dimension,
 * a page of rows at a time, so the user can toggle visibility, edit or delete them.
 */
public class WaypointScreen extends class_437 {

    private static final int ROW_HEIGHT = 24;
    private static final int MAX_ROWS = 7;
    private static final int PANEL_W = 340;

    private int listTop;
    private int left;
    /**
     * Index of the first shown row; it survives rebuilds of this instance, but each new
     * WaypointScreen starts at 0.
     */
    private int scroll = 0;

    public WaypointScreen() {
        super(class_2561.method_43471("screen.litewaypoints.title"));
    }

    @Override
    protected void method_25426() {
        left = (field_22789 - PANEL_W) / 2;

        // The panel starts 110 px above the vertical center, but no higher than 30 px; rows start
        // 30 px below that.
        int top = Math.max(30, field_22790 / 2 - 110);
        listTop = top + 30;

        // New waypoint button, right-aligned with the list column.
        method_37063(
                class_4185.method_46430(class_2561.method_43471("screen.litewaypoints.create.title"),
                                b -> {
                                    if (this.field_22787 != null) this.field_22787.method_1507(new WaypointCreateScreen());
                                })
                        .method_46434(left + PANEL_W - 150, top, 150, 20).method_46431());

        // One row per visible slice of the scrolled list.
        List<Waypoint> list = WaypointStore.current();
        // Clamped on every rebuild, because a deletion can shrink the list; e.g. 10 waypoints
        // allow scroll 0 to 3, and with 5 left, 5-7 = -2 becomes 0. The outer max is applied last,
        // so an empty list also gives 0.
        scroll = Math.max(0, Math.min(scroll, list.size() - MAX_ROWS));
        int y = listTop;
        for (int i = scroll; i < Math.min(list.size(), scroll + MAX_ROWS); i++) {
            // Each row's lambdas capture this waypoint, so their actions target the same object
            // even after the list is rebuilt.
            Waypoint waypoint = list.get(i);

            // Edit (45 px), visibility (55 px) and delete (45 px) are placed with 5 px gaps,
            // ending flush with the panel's right edge.
            method_37063(class_4185.method_46430(class_2561.method_43471("screen.litewaypoints.edit"),
                            b -> {
                                if (this.field_22787 != null) this.field_22787.method_1507(new WaypointCreateScreen(waypoint));
                            })
                    .method_46434(left + PANEL_W - 155, y, 45, 20).method_46431());

            method_37063(class_4185.method_46430(class_2561.method_43471(waypoint.visible ?
                                    "screen.litewaypoints.shown" : "screen.litewaypoints.hidden"),
                            b -> {
                                // Changes the shared object, persists the whole store, and
                                // rebuilds so the button shows the new state.
                                waypoint.visible = !waypoint.visible;
                                WaypointStore.save();
                                this.method_41843();
                            })
                    .method_46434(left + PANEL_W - 105, y, 55, 20).method_46431());

            method_37063(class_4185.method_46430(class_2561.method_43471("screen.litewaypoints.delete"),
                            b -> {
                                // Removal persists at once; the rebuild then re-clamps scroll and
                                // rebuilds the rows.
                                WaypointStore.remove(waypoint);
                                this.method_41843();
                            })
                    .method_46434(left + PANEL_W - 45, y, 45, 20).method_46431());
            y += ROW_HEIGHT;
        }

        method_37063(
                class_4185.method_46430(class_2561.method_43471("gui.done"), b -> this.method_25419())
                        .method_46434(field_22789 / 2 - 50, listTop + MAX_ROWS * ROW_HEIGHT + 14, 100, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // The title sits one row height above the first row, aligned with the panel's left edge.
        context.method_51439(field_22793, field_22785, left, listTop - ROW_HEIGHT, 0xFFFFFFFF, false);

        List<Waypoint> list = WaypointStore.current();
        // With no waypoints, only the placeholder text is drawn and the row loop is skipped.
        if (list.isEmpty()) {
            context.method_27534(field_22793,
                    class_2561.method_43471("screen.litewaypoints.empty"),
                    field_22789 / 2, listTop + 50, 0xFF888888);
            return;
        }

        int y = listTop;
        for (int i = scroll; i < Math.min(list.size(), scroll + MAX_ROWS); i++) {
            Waypoint waypoint = list.get(i);

            // 9 px color swatch in waypoint.color.
            context.method_25294(left, y, left + 9, y + 20, 0xFF000000 | waypoint.color);

            // Title + world coordinates in dimmer gray underneath.
            context.method_51433(field_22793, waypoint.name, left + 14, y + 1, 0xFFFFFFFF, false);
            context.method_51433(field_22793,
                    waypoint.x + ", " + waypoint.y + ", " + waypoint.z,
                    left + 14, y + 11, 0xFFAAAAAA, false);
            y += ROW_HEIGHT;
        }

        // Paging hint only when the list overflows.
        if (list.size() > MAX_ROWS) {
            // Shows the visible range, 1-based, e.g. scroll 3 with 10 waypoints gives "4 - 10 /
            // 10".
            context.method_27534(field_22793,
                    class_2561.method_43470((scroll + 1) + " - " + Math.min(list.size(), scroll + MAX_ROWS)
                            + " / " + list.size()),
                    field_22789 / 2, listTop + MAX_ROWS * ROW_HEIGHT, 0xFF888888);
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        int max = Math.max(0, WaypointStore.current().size() - MAX_ROWS);
        int previous = scroll;
        // signum moves exactly one row per wheel event whatever the delta, and a positive scrollY
        // moves toward the top. The event is consumed even when scroll is already at a limit.
        scroll = Math.max(0, Math.min(max, scroll - (int) Math.signum(scrollY)));
        if (scroll != previous) this.method_41843(); // rebuild with the new slice
        return true;
    }

    @Override
    public boolean method_25421() {
        return false; // keep the world ticking and the markers rendering
    }
}
