// Stand-in of Minecraft 1.16 (not the game): HeldItemRenderer. Each client tick, updateHeldItems starts a
// re-equip (the hand lowers and raises again) when a hand's stored stack is no longer equal to the player's.
// Its method keeps the name that mixins target it by.
package net.minecraft;

public class class_759 {
    private class_1799 field_4047 = class_1799.field_8037;
    private class_1799 field_4048 = class_1799.field_8037;
    private final class_310 field_4050;
    private boolean reequipping;

    public class_759(class_310 client) {
        this.field_4050 = client;
    }

    public void updateHeldItems() {
        class_1799 stack = field_4050.field_1724.method_6047();
        class_1799 offStack = field_4050.field_1724.method_6079();
        reequipping = !class_1799.method_7973(field_4047, stack) || !class_1799.method_7973(field_4048, offStack);
        field_4047 = stack;
        field_4048 = offStack;
    }

    /** Whether the last update started a re-equip in either hand. */
    public boolean isReequipping() {
        return reequipping;
    }
}
