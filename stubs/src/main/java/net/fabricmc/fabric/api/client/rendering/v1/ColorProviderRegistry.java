// Stand-in of Fabric API (not the API): tint providers by item, kept for the host's renderer.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_1792;
import net.minecraft.class_326;

import java.util.HashMap;
import java.util.Map;

public interface ColorProviderRegistry<T, Provider> {
    ColorProviderRegistry<class_1792, class_326> ITEM = new ColorProviderRegistry<class_1792, class_326>() {
        private final Map<class_1792, class_326> providers = new HashMap<>();

        @Override
        public void register(class_326 provider, class_1792... items) {
            for (class_1792 item : items) {
                providers.put(item, provider);
            }
        }

        @Override
        public class_326 get(class_1792 item) {
            return providers.get(item);
        }
    };

    void register(Provider provider, T... objects);

    Provider get(T object);
}
