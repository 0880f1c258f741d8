// Stand-in for Fabric Loader, written for this mod; not in the mod jar.
// launch() is the loader's part of a game start, for the example host and the tests alike.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** config/ under the working directory, the game directory. */
    public Path getConfigDir() {
        return Path.of("config");
    }

    /**
     * Host side: starts a new game with nothing registered, reads fabric.mod.json from the class
     * path, loads the mod's assets/<id>/lang/en_us.json and calls each client entry point.
     */
    public static void launch() throws ReflectiveOperationException, IOException {
        KeyBindingHelper.BINDINGS.clear();
        HudElementRegistry.ELEMENTS.clear();
        ClientTickEvents.END_CLIENT_TICK.handlers.clear();
        class_310.restart();
        JsonObject mod = read("fabric.mod.json");
        String id = mod.get("id").getAsString();
        for (Map.Entry<String, JsonElement> entry : read("assets/" + id + "/lang/en_us.json").entrySet()) {
            class_2561.TRANSLATIONS.put(entry.getKey(), entry.getValue().getAsString());
        }
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            Class<?> type = Class.forName(entrypoint.getAsString());
            ((ClientModInitializer) type.getDeclaredConstructor().newInstance()).onInitializeClient();
        }
    }

    private static JsonObject read(String resource) throws IOException {
        try (Reader in = new InputStreamReader(
                FabricLoader.class.getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
