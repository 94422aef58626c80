// Stand-in of Minecraft 1.16 (not the game): World, a dimension with its key, side and time.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    private static final class_5321<class_2378<class_1937>> DIMENSION = class_5321.ofRegistry(new class_2960("dimension"));
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(DIMENSION, new class_2960("overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(DIMENSION, new class_2960("the_nether"));

    public final boolean field_9236;
    private final class_5321<class_1937> key;
    private long time;

    protected class_1937(class_5321<class_1937> key, boolean isClient) {
        this.key = key;
        this.field_9236 = isClient;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    /**
     * Time here starts at zero and counts tick calls; the game reads it from the world's saved
     * properties.
     */
    public long method_8510() {
        return time;
    }

    /** One game tick passes. */
    public void tick() {
        time++;
    }

    public MinecraftServer method_8503() {
        return null;
    }
}
