// Stand-in for Minecraft's input utilities (class_3675), written for this mod; not in the mod jar.
package net.minecraft;

public final class class_3675 {
    /** Input type; field_1668 is a keyboard key by its GLFW code. */
    public enum class_307 { field_1668 }
}
