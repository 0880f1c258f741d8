// Stand-in for Minecraft's draw context (class_332), written for this mod; not in the mod jar.
// Fills are painted into an image of the window; texts are kept with where they stand.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Drawn(String text, int x, int y) {
    }

    public final BufferedImage image;
    public final List<Drawn> texts = new ArrayList<>();

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    }

    public int method_51421() {
        return image.getWidth();
    }

    public int method_51443() {
        return image.getHeight();
    }

    /** Fills x1..x2 by y1..y2 (ends excluded) with an ARGB color, blended by its alpha. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        float a = (color >>> 24) / 255F;
        for (int x = Math.max(0, Math.min(x1, x2)); x < Math.min(image.getWidth(), Math.max(x1, x2)); x++) {
            for (int y = Math.max(0, Math.min(y1, y2)); y < Math.min(image.getHeight(), Math.max(y1, y2)); y++) {
                int under = image.getRGB(x, y), out = 0;
                for (int shift = 0; shift < 24; shift += 8) {
                    out |= Math.round((color >> shift & 0xFF) * a + (under >> shift & 0xFF) * (1 - a)) << shift;
                }
                image.setRGB(x, y, out);
            }
        }
    }

    public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        texts.add(new Drawn(text, x, y));
    }

    public void method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        method_51433(font, text.getString(), x, y, color, shadow);
    }

    /** Centered on centerX. */
    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        method_51439(font, text, centerX - font.method_1727(text.getString()) / 2, y, color, true);
    }
}
