package com.example.litewaypoints;

import java.awt.Color;

/**
 * HSV <-> 0xRRGGBB, all HSV channels in 0..1 (hue 1 is hue 0).
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    public static int hsvToRgb(float h, float s, float v) {
        return Color.HSBtoRGB(h, s, v) & 0xFFFFFF;
    }

    /** Returns {h, s, v}. */
    public static float[] rgbToHsv(int rgb) {
        return Color.RGBtoHSB(rgb >> 16 & 0xFF, rgb >> 8 & 0xFF, rgb & 0xFF, null);
    }
}
