// Stand-in for the Minecraft client (class_310), written for this mod; not in the mod jar.
// It holds the state the mod reads; its host-side members let the example and the tests play.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    /** The scaled window size. */
    public static final int WIDTH = 400, HEIGHT = 300;
    private static class_310 instance = new class_310();

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_757 field_1773 = new class_757();
    public final class_327 field_1772 = new class_327();
    /** The open screen, or null. */
    public class_437 screen;
    private class_642 serverEntry;
    private MinecraftServer server;

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) screen.open(this, WIDTH, HEIGHT);
    }

    public class_642 method_1558() {
        return serverEntry;
    }

    public MinecraftServer method_1576() {
        return server;
    }

    /** Host side: a new game, with nothing open. */
    public static void restart() {
        instance = new class_310();
    }

    /** Host side. */
    public void joinSingle(String levelName, String dimension) {
        leave();
        server = new MinecraftServer(levelName);
        enter(dimension);
    }

    /** Host side. */
    public void joinServer(String address, String dimension) {
        leave();
        serverEntry = new class_642(address);
        enter(dimension);
    }

    private void enter(String dimension) {
        field_1687 = new class_638(class_2960.parse(dimension));
        field_1724 = new class_746();
    }

    /** Host side. */
    public void leave() {
        method_1507(null);
        field_1724 = null;
        field_1687 = null;
        serverEntry = null;
        server = null;
    }

    /** Host side: presses the registered bindings of that GLFW key, then runs one tick. */
    public void pressKey(int keyCode) {
        for (class_304 binding : KeyBindingHelper.BINDINGS) {
            if (binding.keyCode == keyCode) binding.press();
        }
        for (ClientTickEvents.EndTick handler : ClientTickEvents.END_CLIENT_TICK.handlers) handler.onEndTick(this);
    }

    /** Host side: the HUD elements first, then the open screen. */
    public class_332 drawFrame() {
        class_332 context = new class_332(WIDTH, HEIGHT);
        for (HudElement element : HudElementRegistry.ELEMENTS.values()) element.render(context, new class_9779());
        if (screen != null) screen.method_25394(context, 0, 0, 1F);
        return context;
    }
}
