// Stand-in for Minecraft's game options (class_315), written for this mod; not in the mod jar.
package net.minecraft;

public class class_315 {
    /** HUD hidden (F1). */
    public boolean field_1842;
}
