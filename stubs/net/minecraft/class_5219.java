// Stand-in for Minecraft's save properties (class_5219), written for this mod; not in the mod jar.
package net.minecraft;

public record class_5219(String method_150) {
}
