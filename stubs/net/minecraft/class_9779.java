// Stand-in for Minecraft's render tick counter (class_9779), written for this mod; not in the mod jar.
package net.minecraft;

public class class_9779 {
    /** Partial tick: the host draws whole ticks. */
    public float method_60637(boolean ignoreFreeze) {
        return 1F;
    }
}
