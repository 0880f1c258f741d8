// Stand-in for Minecraft's text (class_2561), written for this mod; not in the mod jar.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2561 {
    /** Loaded from the mods' lang files by the loader; gui.* are the game's own. */
    public static final Map<String, String> TRANSLATIONS = new HashMap<>(Map.of("gui.back", "Back", "gui.done", "Done"));

    private final String value;
    private final boolean translatable;

    private class_2561(String value, boolean translatable) {
        this.value = value;
        this.translatable = translatable;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, true);
    }

    public static class_2561 method_43470(String literal) {
        return new class_2561(literal, false);
    }

    public static class_2561 method_43473() {
        return new class_2561("", false);
    }

    /** The translation, or the key where there is none. */
    public String getString() {
        return translatable ? TRANSLATIONS.getOrDefault(value, value) : value;
    }
}
