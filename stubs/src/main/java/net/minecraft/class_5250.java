// Stand-in of Minecraft 1.16 (not the game): MutableText.
package net.minecraft;

public interface class_5250 extends class_2561 {
    class_5250 method_27692(class_124 formatting);

    class_5250 method_10852(class_2561 sibling);
}
