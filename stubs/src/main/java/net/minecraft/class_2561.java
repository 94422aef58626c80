// Stand-in of Minecraft 1.16 (not the game): Text.
package net.minecraft;

public interface class_2561 {
    /** The plain text, siblings included. */
    String getString();
}
