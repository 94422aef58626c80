// Stand-in of Minecraft 1.16 (not the game): PlayerEntity, with creative mode and an inventory of its two hands.
package net.minecraft;

public class class_1657 extends class_1309 {
    private boolean creative;

    public class_1657(class_1937 world, String name) {
        super(world, name);
    }

    public boolean method_7337() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    public boolean method_7340() {
        return false;
    }

    /** One inventory tick, as the game's inventory gives each held stack to its item. */
    public void tickInventory() {
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = method_5998(hand);
            if (!stack.method_7960()) {
                stack.method_7909().method_7888(stack, field_6002, this, hand.ordinal(), hand == class_1268.field_5808);
            }
        }
    }
}
