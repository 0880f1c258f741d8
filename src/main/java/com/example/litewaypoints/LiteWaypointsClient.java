/*
 * Registers two key bindings in one category and polls them at the end of every client tick to
 * open the create or list screen. It also attaches the waypoint HUD before the chat layer and
 * loads the saved waypoints once at startup.
 */
package com.example.litewaypoints;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Light waypoint client.
 * - =: create waypoint screen at the current position
 * - -: waypoint list screen
 * - HUD is drawn before the chat layer.
 */
public class LiteWaypointsClient implements ClientModInitializer {
    public static final String MOD_ID = "litewaypoints";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Static so the tick callback can read them; they stay null until onInitializeClient has run.
     */
    public static class_304 createKey;
    public static class_304 listKey;

    @Override
    public void onInitializeClient() {
        class_304.class_11900 category = class_304.class_11900.method_74698(class_2960.method_60655(MOD_ID, "main"));
        createKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.litewaypoints.create", class_3675.class_307.field_1668, GLFW.GLFW_KEY_EQUAL, category));
        listKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.litewaypoints.list", class_3675.class_307.field_1668, GLFW.GLFW_KEY_MINUS, category));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The while loop repeats until the binding reports no more presses, so several presses
            // within one tick are handled in one pass; with no player or world loaded, nothing
            // opens.
            while (createKey.method_1436()) {
                if (client.field_1724 != null && client.field_1687 != null) client.method_1507(new WaypointCreateScreen());
            }
            while (listKey.method_1436()) {
                if (client.field_1724 != null && client.field_1687 != null) client.method_1507(new WaypointScreen());
            }
        });

        HudElementRegistry.attachElementBefore(
                VanillaHudElements.CHAT,
                class_2960.method_60655(MOD_ID, "waypoints"),
                WaypointHud::render
        );

        // Loading here sets the store's loaded flag before the first HUD frame, so the file is not
        // read lazily in the middle of rendering.
        WaypointStore.load();
        LOGGER.info("LiteWaypoints 준비 완료");
    }
}
