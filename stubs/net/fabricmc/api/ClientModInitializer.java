// Stand-in for Fabric Loader's client entry point type, written for this mod; not in the mod jar.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
