// Stand-in of Minecraft 1.16 (not the game): MinecraftServer, holding one server world per dimension key.
package net.minecraft.server;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Creates its worlds on construction; the game creates them later, while loading.
 */
public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();

    @SafeVarargs
    public MinecraftServer(class_5321<class_1937>... dimensions) {
        for (class_5321<class_1937> dimension : dimensions) {
            worlds.put(dimension, new class_3218(this, dimension));
        }
    }

    public class_3218 getWorld(class_5321<class_1937> dimension) {
        return worlds.get(dimension);
    }

    public Iterable<class_3218> method_3738() {
        return worlds.values();
    }
}
