// Stand-in for Minecraft's text renderer (class_327), written for this mod; not in the mod jar.
package net.minecraft;

public class class_327 {
    /** 6 px a character. */
    public int method_1727(String text) {
        return text.length() * 6;
    }
}
