package com.github.dranoria.entitytracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import net.fabricmc.loader.FabricLoader;

import org.junit.jupiter.api.Test;

/**
 * Runs in a JVM of its own, started on the server side.
 */
class ServerStartTest {
    @Test
    void serverStartRunsMainAndServerEntrypointsWithoutTheClientMixin() {
        Game game = new Game();
        assertEquals(Arrays.asList("main " + Mod.class.getName(), "server " + Server.class.getName()), FabricLoader.getRanEntrypoints());
        // Without HandItemRendererMixin, a tag change re-equips.
        assertTrue(game.rendererAfterTagChange().isReequipping());
    }
}
