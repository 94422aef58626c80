// Stand-in of Minecraft 1.16 (not the game): RecipeSerializer, which builds a recipe from its JSON.
package net.minecraft;

import com.google.gson.JsonObject;

public interface class_1865<T extends class_1860<?>> {
    T method_8121(class_2960 id, JsonObject json);
}
