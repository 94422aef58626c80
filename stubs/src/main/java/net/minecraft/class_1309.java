// Stand-in of Minecraft 1.16 (not the game): LivingEntity, with a body yaw and a stack in each hand.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    public float field_6283;
    private final class_1799[] hands = {class_1799.field_8037, class_1799.field_8037};

    protected class_1309(class_1937 world, String name) {
        super(world, name);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands[hand.ordinal()];
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        hands[hand.ordinal()] = stack;
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    public class_1799 method_6079() {
        return method_5998(class_1268.field_5810);
    }
}
