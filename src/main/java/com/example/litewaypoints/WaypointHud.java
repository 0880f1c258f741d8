/*
 * Each HUD frame builds a perspective matrix from the effective FOV and window aspect ratio, along
 * with a world-to-view rotation from the camera. For every visible waypoint in the current world
 * and dimension, it projects a vertical beam and a label anchor into clip space. The beam is
 * clipped first against the near plane, then against the screen rectangle, and drawn as a run of
 * small squares. The label is drawn as a boxed name with its distance. PROJECTION is a single
 * shared matrix that setPerspective fully overwrites on each call to render.
 */
package com.example.litewaypoints;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_9779;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector4f;

/**
 * Draws saved waypoints as 3D vertical lines projected into the HUD.
 */
public final class WaypointHud {
    /**
     * The beam reaches 320 blocks above the waypoint's y.
     */
    private static final int BEAM_HEIGHT = 320;
    /**
     * Side of each stamped square in pixels; it is also the margin by which the screen rectangle
     * is grown for clipping.
     */
    private static final int BEAM_WIDTH = 3;
    private static final float LABEL_OFFSET = 2F;
    /**
     * Near plane distance, and also the minimum clip w for a point to count as in front of the
     * camera.
     */
    private static final float NEAR_W = 0.05F;
    private static final Matrix4f PROJECTION = new Matrix4f();

    private WaypointHud() {
    }

    public static void render(class_332 graphics, class_9779 delta) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null || mc.field_1690.field_1842) return;

        class_4184 camera = mc.field_1773.method_19418();
        if (!camera.method_19332()) return;

        int screenW = graphics.method_51421();
        int screenH = graphics.method_51443();
        float partialTick = delta.method_60637(false);
        // Degrees, since it is converted with Math.toRadians; the checks reject angles where the
        // perspective is undefined and a zero height that would break the aspect ratio.
        double fov = mc.field_1773.method_3196(camera, partialTick, true); // effective FOV
        if (fov <= 0 || fov >= 180 || screenH <= 0) return;

        // Perspective matching the current field of view.
        PROJECTION.setPerspective((float) Math.toRadians(fov), (float) screenW / screenH, NEAR_W, 1000F);

        class_243 camPos = camera.method_71156();
        // Inverse camera rotation: world -> view.
        Quaternionf toView = new Quaternionf(camera.method_23767()).conjugate();
        class_327 font = mc.field_1772;

        for (Waypoint w : WaypointStore.current()) {
            if (!w.visible) continue;
            // Offsets to the block center; the beam reuses dx and dz, but starts at the block's
            // base y instead of dy.
            double dx = w.x + 0.5 - camPos.field_1352;
            double dz = w.z + 0.5 - camPos.field_1350;
            double dy = w.y + 0.5 - camPos.field_1351;
            int rgb = 0xFF000000 | w.color;

            // Vertical line from the block up.
            Vector4f a = project(toView, dx, w.y - camPos.field_1351, dz);
            Vector4f b = project(toView, dx, w.y + BEAM_HEIGHT - camPos.field_1351, dz);
            // Skipped only when both ends are behind the near plane; otherwise the behind end is
            // pulled forward so dividing by w cannot flip it across the screen.
            if (clipNear(a, b)) {
                drawLine(graphics, screenX(a, screenW), screenY(a, screenH),
                        screenX(b, screenW), screenY(b, screenH), rgb, screenW, screenH);
            }

            // Label just above the block; skipped when behind the camera or far off-screen.
            Vector4f p = project(toView, dx, w.y + LABEL_OFFSET - camPos.field_1351, dz);
            // Labels behind the camera or too close to it are dropped instead of clipped.
            if (p.w <= NEAR_W) continue;
            float sx = screenX(p, screenW);
            float sy = screenY(p, screenH);
            // Allows a margin of 60 px sideways and 30 px vertically, so labels near the edges
            // still show partly.
            if (sx < -60 || sx > screenW + 60 || sy < -30 || sy > screenH + 30) continue;

            // Straight-line distance in blocks, truncated: offsets 3, 4, 0 give "Home [5m]".
            int distance = (int) Math.sqrt(dx * dx + dy * dy + dz * dz);
            String label = w.name + " [" + distance + "m]";
            int textW = font.method_1727(label);
            // The box has 4 px of padding on each side of the text and is 13 px tall, with the
            // text 3 px below its top.
            int x0 = Math.round(sx) - textW / 2 - 4;
            int x1 = x0 + textW + 8;
            int y0 = Math.round(sy) - 6;
            int y1 = y0 + 13;

            // Translucent box + 1px waypoint-colored border + white text.
            graphics.method_25294(x0, y0, x1, y1, 0xC0000000);
            graphics.method_25294(x0, y0, x1, y0 + 1, rgb);
            graphics.method_25294(x0, y1 - 1, x1, y1, rgb);
            graphics.method_25294(x0, y0, x0 + 1, y1, rgb);
            graphics.method_25294(x1 - 1, y0, x1, y1, rgb);
            graphics.method_51433(font, label, x0 + 4, y0 + 3, 0xFFFFFFFF, false);
        }
    }

    // Camera-relative offset -> view space -> clip space.
    private static Vector4f project(Quaternionf toView, double dx, double dy, double dz) {
        // w is 1 so the point is treated as a position; after the perspective transform, w holds
        // the view depth that screenX, screenY and clipNear test.
        Vector4f v = new Vector4f((float) dx, (float) dy, (float) dz, 1F);
        toView.transform(v);
        PROJECTION.transform(v);
        return v;
    }

    private static float screenX(Vector4f clip, int screenW) {
        // Maps normalized device x from -1..1 to 0..screenW; e.g. x/w = 0 lands at screenW/2.
        return (clip.x / clip.w * .5F + .5F) * screenW;
    }

    private static float screenY(Vector4f clip, int screenH) {
        // Y is flipped because screen rows grow downward: y/w = 1 maps to row 0.
        return (.5F - clip.y / clip.w * .5F) * screenH;
    }

    private static boolean clipNear(Vector4f a, Vector4f b) {
        if (a.w < NEAR_W && b.w < NEAR_W) return false;
        // Moves the behind end toward the other until its w equals NEAR_W; e.g. a.w = -1 and b.w =
        // 3 gives t = 1.05/4 = 0.2625, and the new a.w = -1 + 0.2625*4 = 0.05. The denominator is
        // positive because only one end is behind.
        if (a.w < NEAR_W) a.lerp(b, (NEAR_W - a.w) / (b.w - a.w));
        else if (b.w < NEAR_W) b.lerp(a, (NEAR_W - b.w) / (a.w - b.w));
        return true;
    }

    /** Liang-Barsky clipping, then a 3x3 square stamped at each step along the line. */
    private static void drawLine(class_332 graphics, float x1, float y1, float x2, float y2, int color,
                                 int screenW, int screenH) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        float minX = -BEAM_WIDTH, maxX = screenW + BEAM_WIDTH;
        float minY = -BEAM_WIDTH, maxY = screenH + BEAM_WIDTH;
        float t0 = 0F, t1 = 1F;
        // For the left, right, top and bottom edges, a negative p means the line enters across
        // that edge and raises t0; a positive p means it leaves and lowers t1. A zero p with a
        // negative q means the line runs parallel outside that edge and is rejected. E.g. a
        // horizontal line from x = -100 to 100 has p0 = -200 and q0 = -97, so t0 = 0.485 and the
        // start moves to about x = -3.
        float[] p = new float[]{-dx, dx, -dy, dy};
        float[] q = new float[]{x1 - minX, maxX - x1, y1 - minY, maxY - y1};
        for (int i = 0; i < 4; i++) {
            if (p[i] == 0F) {
                if (q[i] < 0F) return;
                continue;
            }
            float r = q[i] / p[i];
            if (p[i] < 0F) {
                if (r > t1) return;
                if (r > t0) t0 = r;
            } else {
                if (r < t0) return;
                if (r < t1) t1 = r;
            }
        }

        float ax = x1 + t0 * dx;
        float ay = y1 + t0 * dy;
        float clippedDx = x1 + t1 * dx - ax;
        float clippedDy = y1 + t1 * dy - ay;
        // One step per pixel along the longer axis keeps the squares at most 1 px apart; the clamp
        // keeps at least one step.
        int steps = (int) Math.ceil(Math.max(Math.abs(clippedDx), Math.abs(clippedDy)));
        steps = Math.max(1, Math.min(steps, 4000)); // guard against extreme off-screen values

        int half = BEAM_WIDTH / 2;
        // i runs up to steps inclusive, so both endpoints are stamped; half centers each 3 px
        // square on the point.
        for (int i = 0; i <= steps; i++) {
            float t = (float) i / steps;
            int cx = Math.round(ax + clippedDx * t);
            int cy = Math.round(ay + clippedDy * t);
            graphics.method_25294(cx - half, cy - half, cx - half + BEAM_WIDTH, cy - half + BEAM_WIDTH, color);
        }
    }
}
