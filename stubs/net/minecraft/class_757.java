// Stand-in for Minecraft's game renderer (class_757), written for this mod; not in the mod jar.
package net.minecraft;

public class class_757 {
    private final class_4184 camera = new class_4184();

    public class_4184 method_19418() {
        return camera;
    }

    /** The options' field of view, 70 degrees. */
    public float method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        return 70F;
    }
}
