// Stand-in for Minecraft's client world (class_638), written for this mod; not in the mod jar.
package net.minecraft;

public class class_638 {
    private final class_5321 dimension;

    public class_638(class_2960 dimension) {
        this.dimension = new class_5321(dimension);
    }

    public class_5321 method_27983() {
        return dimension;
    }
}
