// Stand-in of Minecraft 1.16 (not the game): ItemColorProvider, the tint of each model layer.
package net.minecraft;

public interface class_326 {
    int getColor(class_1799 stack, int tintIndex);
}
