// Stand-in of Minecraft 1.16 (not the game): ClientPlayerEntity, the client's own player.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_638 world, String name) {
        super(world, name);
    }

    @Override
    public boolean method_7340() {
        return true;
    }
}
