// Stand-in of Minecraft 1.16 (not the game): Registry, entries by id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    public static final class_2378<class_1792> field_11142 = new class_2378<>();
    public static final class_2378<class_1865<?>> field_17598 = new class_2378<>();

    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.entries.put(id, entry);
        return entry;
    }

    /**
     * Any unknown id gives null here; the game's item registry gives air instead.
     */
    public T method_10223(class_2960 id) {
        return entries.get(id);
    }
}
