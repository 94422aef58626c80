// Stand-in of Minecraft 1.16 (not the game): TooltipContext.
package net.minecraft;

public interface class_1836 {
    enum class_1837 implements class_1836 {
        NORMAL
    }
}
