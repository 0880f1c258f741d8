// Stand-in for Minecraft's registry key (class_5321), written for this mod; not in the mod jar.
package net.minecraft;

public record class_5321(class_2960 method_29177) {
}
