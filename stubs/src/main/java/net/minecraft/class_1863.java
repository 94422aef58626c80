// Stand-in of Minecraft 1.16 (not the game): RecipeManager, which loads a recipe from data/<ns>/recipes/<path>.json
// on the class path through the serializer registered under its "type".
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class class_1863 {
    public static class_1860<?> load(class_2960 id) {
        InputStream in = class_1863.class.getClassLoader().getResourceAsStream("data/" + id.getNamespace() + "/recipes/" + id.getPath() + ".json");
        if (in == null) {
            throw new IllegalArgumentException("No recipe file for " + id);
        }
        JsonObject json = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        class_1865<?> serializer = class_2378.field_17598.method_10223(new class_2960(json.get("type").getAsString()));
        if (serializer == null) {
            throw new IllegalArgumentException("Unknown recipe type in " + id);
        }
        return serializer.method_8121(id, json);
    }
}
