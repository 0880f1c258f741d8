// Stand-in for Minecraft's block position (class_2338), written for this mod; not in the mod jar.
package net.minecraft;

public record class_2338(int method_10263, int method_10264, int method_10260) {
}
