// Stand-in of Fabric Loader (not the loader): the "client" entrypoint, run after "main" on the client.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
