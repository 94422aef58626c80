// Stand-in of Minecraft 1.16 (not the game): ClientWorld, the dimension the client shows.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_5321<class_1937> key) {
        super(key, true);
    }
}
