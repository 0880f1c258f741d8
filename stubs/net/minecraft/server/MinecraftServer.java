// Stand-in for Minecraft's integrated server, written for this mod; not in the mod jar.
package net.minecraft.server;

import net.minecraft.class_5219;

public class MinecraftServer {
    private final class_5219 properties;

    public MinecraftServer(String levelName) {
        properties = new class_5219(levelName);
    }

    public class_5219 method_27728() {
        return properties;
    }
}
