// Stand-in of Minecraft 1.16 (not the game): ItemGroup, a creative inventory tab.
package net.minecraft;

public class class_1761 {
    public static final class_1761 field_7930 = new class_1761();
}
