// Stand-in for Fabric API's HUD element registry, written for this mod; not in the mod jar.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;

public final class HudElementRegistry {
    /** Host side: drawn in this order; the game's own layers, chat among them, are not drawn here. */
    public static final Map<class_2960, HudElement> ELEMENTS = new LinkedHashMap<>();

    public static void attachElementBefore(class_2960 before, class_2960 id, HudElement element) {
        ELEMENTS.put(id, element);
    }
}
