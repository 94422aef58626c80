// Stand-in of Minecraft 1.16 (not the game): CraftingInventory, a width x height grid of stacks.
package net.minecraft;

import java.util.Arrays;

public class class_1715 implements class_1263 {
    private final class_1799[] stacks;

    public class_1715(int width, int height) {
        stacks = new class_1799[width * height];
        Arrays.fill(stacks, class_1799.field_8037);
    }

    public void setStack(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    @Override
    public int method_5439() {
        return stacks.length;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }
}
