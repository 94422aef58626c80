// Stand-in of Minecraft 1.16 (not the game): ServerWorld, a server's dimension and the entities in it.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final Map<UUID, class_1297> entities = new LinkedHashMap<>();

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key, false);
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    public class_1297 method_14190(UUID uuid) {
        return entities.get(uuid);
    }

    /** The entity is gone: dead, despawned or unloaded. */
    public void removeEntity(class_1297 entity) {
        entities.remove(entity.method_5667());
    }

    /** Puts the entity in this world, taking it out of the server world it was in. */
    public void spawnEntity(class_1297 entity) {
        if (entity.field_6002 instanceof class_3218) {
            ((class_3218) entity.field_6002).removeEntity(entity);
        }
        entity.field_6002 = this;
        entities.put(entity.method_5667(), entity);
    }
}
