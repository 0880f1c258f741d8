/*
 * Create and edit form for one waypoint. The fields hue, sat and val are the single color state:
 * the three sliders write them, a complete hex code overwrites them, and the preview strip and
 * save both read them through currentColor. The writingHex flag stops the hex box's change
 * listener from reacting to text the screen writes itself. Saving either mutates the edited
 * waypoint in place or adds a new one to the store, then returns to the list screen.
 */
package com.example.litewaypoints;

import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Waypoint create/edit screen: name, 3D coordinates and a hand-rolled
 * HSV picker. Sliders are vanilla sliders; a complete hex code typed into
 * the hex field replaces the HSV color and moves the sliders, and slider changes rewrite the hex field.
 */
public class WaypointCreateScreen extends class_437 {

    private static final int PANEL_W = 260;

    /** null = create mode, non-null = edit this waypoint. */
    private final Waypoint editing;

    private class_342 nameBox, xBox, yBox, zBox, hexBox;
    private ColorSlider hueSlider, satSlider, valSlider;
    /**
     * All three are in the slider value range shown as 0-100%; in create mode the starting color
     * is full-value hue 0 at 85% saturation.
     */
    private float hue = 0f, sat = 0.85f, val = 1f;
    /**
     * Set only while syncHexFromHsv writes the hex box, so onHexTyped ignores that echo instead of
     * parsing it back into HSV.
     */
    private boolean writingHex;

    /**
     * previewY is the top of the color preview strip and is also the anchor for the title drawn in
     * render.
     */
    private int left, previewY;

    public WaypointCreateScreen() {
        this(null);
    }

    public WaypointCreateScreen(Waypoint editing) {
        super(class_2561.method_43471(editing == null ? "screen.litewaypoints.create.title"
                : "screen.litewaypoints.edit.title"));
        this.editing = editing;
        if (editing != null) {
            // The stored RGB is converted before init, so the sliders are created at the
            // waypoint's current color.
            float[] hsv = ColorUtil.rgbToHsv(editing.color);
            hue = hsv[0];
            sat = hsv[1];
            val = hsv[2];
        }
    }

    @Override
    protected void method_25426() {
        left = (field_22789 - PANEL_W) / 2;
        // Starts 100 px above the vertical center, but no higher than 30 px from the top on short
        // windows.
        int y = Math.max(30, field_22790 / 2 - 100);

        nameBox = new class_342(field_22793, left, y, PANEL_W, 20,
                class_2561.method_43471("screen.litewaypoints.name"));
        nameBox.method_1880(32);
        nameBox.method_47404(class_2561.method_43471("screen.litewaypoints.name"));
        method_37063(nameBox);
        y += 26;

        // With PANEL_W 260, third is 83, so the boxes start at left, left+88 and left+176, with 5
        // px gaps, and the last one ends at left+259.
        int third = (PANEL_W - 10) / 3;
        xBox = numberBox(left, y, third);
        yBox = numberBox(left + third + 5, y, third);
        zBox = numberBox(left + (third + 5) * 2, y, third);
        // Must come after the three coordinate boxes exist, since it writes into them.
        fillInitialValues();
        y += 32;

        previewY = y;
        // Reserves the strip for the preview swatch plus a gap before the sliders.
        y += 18 + 8;

        // The channel numbers 0, 1 and 2 must match the switches inside ColorSlider.
        hueSlider = method_37063(new ColorSlider(left, y, PANEL_W, 20, 0, hue));
        y += 22;
        satSlider = method_37063(new ColorSlider(left, y, PANEL_W, 20, 1, sat));
        y += 22;
        valSlider = method_37063(new ColorSlider(left, y, PANEL_W, 20, 2, val));
        y += 26;

        hexBox = new class_342(field_22793, left, y, PANEL_W, 20, class_2561.method_43470("HEX"));
        // Seven characters hold a leading '#' and six hex digits.
        hexBox.method_1880(7);
        hexBox.method_1863(this::onHexTyped);
        method_37063(hexBox);
        // The listener is already attached, so the initial write relies on writingHex to be
        // ignored.
        syncHexFromHsv();
        y += 28;

        method_37063(class_4185.method_46430(
                        class_2561.method_43471(editing == null ? "screen.litewaypoints.create" : "screen.litewaypoints.save"),
                        b -> save())
                .method_46434(left, y, PANEL_W, 20).method_46431());
        y += 24;

        method_37063(class_4185.method_46430(class_2561.method_43471("gui.back"), b -> back())
                .method_46434(left, y, PANEL_W, 20).method_46431());
    }

    private void fillInitialValues() {
        // Edit mode shows the stored name and coordinates; create mode leaves the name empty so
        // that save picks a default.
        if (editing != null) {
            nameBox.method_1852(editing.name);
            xBox.method_1852(String.valueOf(editing.x));
            yBox.method_1852(String.valueOf(editing.y));
            zBox.method_1852(String.valueOf(editing.z));
            return;
        }
        // In create mode the coordinates default to the player's block position when a player
        // exists; otherwise the boxes stay empty and save as 0.
        if (field_22787 != null && field_22787.field_1724 != null) {
            class_2338 pos = field_22787.field_1724.method_24515();
            xBox.method_1852(String.valueOf(pos.method_10263()));
            yBox.method_1852(String.valueOf(pos.method_10264()));
            zBox.method_1852(String.valueOf(pos.method_10260()));
        }
    }

    private class_342 numberBox(int x, int y, int w) {
        class_342 box = new class_342(field_22793, x, y, w, 20, class_2561.method_43470("0"));
        // Eight characters allow a minus sign plus seven digits.
        box.method_1880(8);
        // The empty string and a lone "-" are accepted so the user can clear the box or start a
        // negative number; both are saved as 0 by parse. Seven digits cap the magnitude at
        // 9,999,999, which fits in an int.
        box.method_1890(s -> s.isEmpty() || s.equals("-") || s.matches("-?\\d{1,7}"));
        method_37063(box);
        return box;
    }

    private int currentColor() {
        return ColorUtil.hsvToRgb(hue, sat, val);
    }

    private void save() {
        // In edit mode the waypoint object is the same one held by the store, so its fields are
        // changed directly and then the whole file is rewritten. A blank name keeps the old name
        // when editing; when creating, it becomes a numbered default, e.g. with 3 waypoints here
        // it ends in 4.
        String name = nameBox.method_1882().trim();
        int x = parse(xBox.method_1882());
        int y = parse(yBox.method_1882());
        int z = parse(zBox.method_1882());

        if (editing != null) {
            if (!name.isEmpty()) editing.name = name;
            editing.x = x;
            editing.y = y;
            editing.z = z;
            editing.color = currentColor();
            WaypointStore.save();
        } else {
            if (name.isEmpty()) name = "웨이포인트 " + (WaypointStore.current().size() + 1);
            WaypointStore.add(new Waypoint(name, x, y, z,
                    WaypointStore.currentDimension(), WaypointStore.currentWorldKey(), currentColor()));
        }
        back();
    }

    private void back() {
        if (field_22787 != null) field_22787.method_1507(new WaypointScreen());
    }

    /**
     * Falls back to 0 for text that is not a number, such as "" or "-".
     */
    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void onHexTyped(String value) {
        if (writingHex) return;
        // The '#' is optional, and nothing changes until exactly six characters remain; e.g.
        // "#FF8000" parses to 0xFF8000 and the sliders jump to its HSV.
        String hex = value.startsWith("#") ? value.substring(1) : value;
        if (hex.length() != 6) return; // wait until the full code is typed
        try {
            float[] hsv = ColorUtil.rgbToHsv(Integer.parseInt(hex, 16));
            hue = hsv[0];
            sat = hsv[1];
            val = hsv[2];
            // setValue moves the sliders without triggering their apply callback, so the hex text
            // the user typed is not rewritten.
            hueSlider.setValue(hue);
            satSlider.setValue(sat);
            valSlider.setValue(val);
        } catch (NumberFormatException ignored) {
            // invalid hex: leave the color untouched
        }
    }

    private void syncHexFromHsv() {
        // Returns while init has not yet created the hex box.
        if (hexBox == null) return;
        writingHex = true;
        // %06X left-pads with zeros and uppercases, e.g. 0x00FF00 becomes "#00FF00".
        hexBox.method_1852(String.format("#%06X", currentColor()));
        writingHex = false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // The title sits 78 px above the preview strip, so it moves with the layout.
        context.method_27534(field_22793, field_22785, field_22789 / 2, previewY - 78, 0xFFFFFFFF);

        // OR-ing in 0xFF000000 makes the fill opaque; the next four calls draw a 1 px gray outline
        // around the 20 px strip.
        context.method_25294(left, previewY, left + PANEL_W, previewY + 20, 0xFF000000 | currentColor());
        context.method_25294(left, previewY, left + PANEL_W, previewY + 1, 0xFF555555);
        context.method_25294(left, previewY + 19, left + PANEL_W, previewY + 20, 0xFF555555);
        context.method_25294(left, previewY, left + 1, previewY + 20, 0xFF555555);
        context.method_25294(left + PANEL_W - 1, previewY, left + PANEL_W, previewY + 20, 0xFF555555);
    }

    @Override
    public boolean method_25421() {
        // Returns false, the same choice as on the list screen, so the game keeps running while
        // the form is open.
        return false;
    }

    /** One HSV channel slider; every channel is shown as 0-100%. */
    private class ColorSlider extends class_357 {

        private final int channel; // 0 = hue, 1 = sat, 2 = val

        ColorSlider(int x, int y, int w, int h, int channel, double initial) {
            // The base class is given an empty message, so the constructor builds the real label
            // at once.
            super(x, y, w, h, class_2561.method_43473(), initial);
            this.channel = channel;
            method_25346();
        }

        private String label() {
            return switch (channel) {
                case 0 -> "색상";
                case 1 -> "채도";
                default -> "명도";
            };
        }

        /** Moves the slider and its label to a value typed elsewhere, without writing it back. */
        void setValue(double value) {
            // Writes the raw slider value without clamping; onHexTyped passes the output of
            // rgbToHsv.
            this.field_22753 = value;
            method_25346();
        }

        @Override
        protected void method_25346() {
            // The label shows the value times 100, rounded, e.g. 0.853 is shown as "채도: 85%".
            method_25355(class_2561.method_43470(label() + ": " + Math.round(this.field_22753 * 100) + "%"));
        }

        @Override
        protected void method_25344() {
            // Called when the user moves this slider: it stores its channel into the shared color
            // and then rewrites the hex box.
            switch (channel) {
                case 0 -> hue = (float) this.field_22753;
                case 1 -> sat = (float) this.field_22753;
                default -> val = (float) this.field_22753;
            }
            syncHexFromHsv();
        }
    }
}
