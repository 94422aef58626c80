// Stand-in of Minecraft 1.16 (not the game): NbtHelper, block positions as {X,Y,Z}.
package net.minecraft;

public class class_2512 {
    public static class_2487 method_10692(class_2338 pos) {
        class_2487 tag = new class_2487();
        tag.method_10569("X", pos.method_10263());
        tag.method_10569("Y", pos.method_10264());
        tag.method_10569("Z", pos.method_10260());
        return tag;
    }

    public static class_2338 method_10691(class_2487 tag) {
        return new class_2338(tag.method_10550("X"), tag.method_10550("Y"), tag.method_10550("Z"));
    }
}
