/*
 * Dedicated-server entry point whose initializer runs no code.
 */
package com.github.dranoria.entitytracker;

import net.fabricmc.api.DedicatedServerModInitializer;

public class Server implements DedicatedServerModInitializer {
    @Override
    public void onInitializeServer() {

    }
}
