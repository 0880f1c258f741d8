// Stand-in for Minecraft's camera (class_4184), written for this mod; not in the mod jar.
package net.minecraft;

import org.joml.Quaternionf;

/** Follows the player's eyes. */
public class class_4184 {
    public boolean method_19332() {
        return class_310.method_1551().field_1724 != null;
    }

    public class_243 method_71156() {
        class_746 p = class_310.method_1551().field_1724;
        return new class_243(p.x, p.y + 1.62, p.z);
    }

    /** Turns the view's forward axis (0, 0, -1) into the player's facing. */
    public Quaternionf method_23767() {
        class_746 p = class_310.method_1551().field_1724;
        return new Quaternionf().rotationYXZ((float) Math.toRadians(180 - p.yaw), (float) Math.toRadians(-p.pitch), 0F);
    }
}
