// Stand-in of Minecraft 1.16 (not the game): Formatting, the styles the mod uses.
package net.minecraft;

public enum class_124 {
    field_1079, // DARK_RED
    field_1080, // GRAY
    field_1063, // DARK_GRAY
    field_1055, // STRIKETHROUGH
    field_1056  // ITALIC
}
