// Stand-in for Minecraft's server list entry (class_642), written for this mod; not in the mod jar.
package net.minecraft;

public class class_642 {
    public final String field_3761;

    public class_642(String address) {
        field_3761 = address;
    }
}
