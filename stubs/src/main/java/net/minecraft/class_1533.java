// Stand-in of Minecraft 1.16 (not the game): ItemFrameEntity, facing one way, its item turned in 45 degree steps.
package net.minecraft;

public class class_1533 extends class_1297 {
    private final class_2350 facing;
    private int rotation;

    public class_1533(class_1937 world, class_2350 facing) {
        super(world, "Item Frame");
        this.facing = facing;
    }

    public class_2350 method_5735() {
        return facing;
    }

    public int method_6934() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation % 8;
    }

    public void setHeldItemStack(class_1799 stack) {
        stack.setHolder(this);
    }
}
