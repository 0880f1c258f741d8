// Stand-in for Minecraft's client player (class_746), written for this mod; not in the mod jar.
package net.minecraft;

public class class_746 {
    public double x, y, z;
    /** Degrees: yaw 0 faces +Z, yaw 90 faces -X; positive pitch looks down. */
    public float yaw, pitch;

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** Host side. */
    public void moveTo(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }
}
