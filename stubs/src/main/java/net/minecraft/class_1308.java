// Stand-in of Minecraft 1.16 (not the game): MobEntity, which may be made persistent (never despawns).
package net.minecraft;

public class class_1308 extends class_1309 {
    private boolean persistent;

    public class_1308(class_1937 world, String name) {
        super(world, name);
    }

    public void method_5971() {
        persistent = true;
    }

    public boolean isPersistent() {
        return persistent;
    }
}
