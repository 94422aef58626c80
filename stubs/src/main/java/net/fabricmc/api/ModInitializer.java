// Stand-in of Fabric Loader (not the loader): the "main" entrypoint, run on both sides.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
