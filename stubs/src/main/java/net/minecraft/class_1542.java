// Stand-in of Minecraft 1.16 (not the game): ItemEntity, a dropped stack that spins.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final float hoverOffset = (float) (Math.random() * Math.PI * 2.0D);

    public class_1542(class_1937 world, class_1799 stack) {
        super(world, "Item");
        stack.setHolder(this);
    }

    /** The spin in radians, for an item that is never ticked here and so stays at age 0. */
    public float method_27314(float tickDelta) {
        return tickDelta / 20.0F + hoverOffset;
    }
}
