// Stand-in of Minecraft 1.16 (not the game): DyeColor, the 16 colours with their sign colours.
package net.minecraft;

public enum class_1767 {
    field_7952(16777215), // WHITE
    field_7946(16738335), // ORANGE
    field_7958(16711935), // MAGENTA
    field_7951(10141901), // LIGHT_BLUE
    field_7947(16776960), // YELLOW
    field_7961(12582656), // LIME
    field_7954(16738740), // PINK
    field_7944(8421504),  // GRAY
    field_7967(13882323), // LIGHT_GRAY
    field_7955(65535),    // CYAN
    field_7945(10494192), // PURPLE
    field_7966(255),      // BLUE
    field_7957(9127187),  // BROWN
    field_7942(65280),    // GREEN
    field_7964(16711680), // RED
    field_7963(0);        // BLACK

    /** Private, as in the game: mods read it through an accessor mixin. */
    private final int signColor;

    class_1767(int signColor) {
        this.signColor = signColor;
    }
}
