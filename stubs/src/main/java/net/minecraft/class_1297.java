// Stand-in of Minecraft 1.16 (not the game): Entity, with its world, position, yaw, sneaking, UUID and name.
// Members the mod does not name carry their yarn names.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    public class_1937 field_6002;
    public float field_6031;
    private final UUID uuid = UUID.randomUUID();
    private final String name;
    private double x;
    private double y;
    private double z;
    private boolean sneaking;

    /** An entity made in a server world is spawned there. */
    protected class_1297(class_1937 world, String name) {
        this.field_6002 = world;
        this.name = name;
        if (world instanceof class_3218) {
            ((class_3218) world).spawnEntity(this);
        }
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        return new class_2585(name);
    }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public double method_23317() {
        return x;
    }

    public double method_23321() {
        return z;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }
}
