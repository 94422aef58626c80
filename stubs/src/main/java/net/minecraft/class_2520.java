// Stand-in of Minecraft 1.16 (not the game): Tag, any NBT value.
package net.minecraft;

public interface class_2520 {
}
