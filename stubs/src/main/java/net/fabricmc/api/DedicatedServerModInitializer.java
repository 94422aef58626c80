// Stand-in of Fabric Loader (not the loader): the "server" entrypoint, run after "main" on a dedicated server.
package net.fabricmc.api;

public interface DedicatedServerModInitializer {
    void onInitializeServer();
}
