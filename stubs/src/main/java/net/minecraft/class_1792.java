// Stand-in of Minecraft 1.16 (not the game): Item, with the game's defaults for what the mod overrides.
package net.minecraft;

import java.util.List;

public class class_1792 {
    private final class_1761 group;
    private final int maxCount;

    public class_1792(class_1793 settings) {
        this.group = settings.group;
        this.maxCount = settings.maxCount;
    }

    public class_1761 getGroup() {
        return group;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /** The stacks this item shows in a creative tab. */
    public void method_7850(class_1761 group, class_2371<class_1799> stacks) {
        if (method_7877(group)) {
            stacks.add(new class_1799(this));
        }
    }

    protected boolean method_7877(class_1761 group) {
        return group != null && group == this.group;
    }

    /** Right-click on a living entity. */
    public class_1269 method_7847(class_1799 stack, class_1657 player, class_1309 target, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** Right-click in the air. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        return class_1271.method_22430(player.method_5998(hand));
    }

    /** Each tick, for each stack in an entity's inventory. */
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
    }

    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
    }

    /** A stack of this item was crafted. */
    public void method_7843(class_1799 stack, class_1937 world, class_1657 player) {
    }

    public static class class_1793 {
        private class_1761 group;
        private int maxCount = 64;

        public class_1793 method_7892(class_1761 group) {
            this.group = group;
            return this;
        }

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}
