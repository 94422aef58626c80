/*
 * Dedicated-server entry point that registers nothing, as onInitializeServer is empty.
 */
package com.github.dranoria.entitytracker;

import net.fabricmc.api.DedicatedServerModInitializer;

public class ServerModInit implements DedicatedServerModInitializer {

    @Override
    public void onInitializeServer() {
    }
}
