// Stand-in of Minecraft 1.16 (not the game): SpecialCraftingRecipe, a crafting recipe made in code.
package net.minecraft;

public abstract class class_1852 implements class_1860<class_1715> {
    /** The game keeps the id for its recipe book, which this stand-in does not have. */
    public class_1852(class_2960 id) {
    }
}
