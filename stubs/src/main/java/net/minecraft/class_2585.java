// Stand-in of Minecraft 1.16 (not the game): LiteralText.
package net.minecraft;

public class class_2585 extends class_2554 {
    private final String text;

    public class_2585(String text) {
        this.text = text;
    }

    @Override
    protected String asString() {
        return text;
    }
}
