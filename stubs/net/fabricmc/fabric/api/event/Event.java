// Stand-in for Fabric API's event, written for this mod; not in the mod jar.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public class Event<T> {
    /** Host side: the registered handlers, in order. */
    public final List<T> handlers = new ArrayList<>();

    public void register(T handler) {
        handlers.add(handler);
    }
}
