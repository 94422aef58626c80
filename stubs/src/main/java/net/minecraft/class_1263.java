// Stand-in of Minecraft 1.16 (not the game): Inventory, numbered slots of stacks.
package net.minecraft;

public interface class_1263 {
    int method_5439();

    class_1799 method_5438(int slot);
}
