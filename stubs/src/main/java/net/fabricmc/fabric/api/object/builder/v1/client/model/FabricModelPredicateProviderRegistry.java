// Stand-in of Fabric API (not the API): model predicates by item and id, kept for the host's model overrides.
package net.fabricmc.fabric.api.object.builder.v1.client.model;

import net.minecraft.class_1792;
import net.minecraft.class_1800;
import net.minecraft.class_2960;

import java.util.HashMap;
import java.util.Map;

public final class FabricModelPredicateProviderRegistry {
    private static final Map<class_1792, Map<class_2960, class_1800>> PROVIDERS = new HashMap<>();

    public static void register(class_1792 item, class_2960 id, class_1800 provider) {
        PROVIDERS.computeIfAbsent(item, key -> new HashMap<>()).put(id, provider);
    }

    /** The host's lookup, as the game's model overrides read a predicate. */
    public static class_1800 get(class_1792 item, class_2960 id) {
        return PROVIDERS.getOrDefault(item, new HashMap<>()).get(id);
    }
}
