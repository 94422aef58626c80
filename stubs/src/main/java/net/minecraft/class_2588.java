// Stand-in of Minecraft 1.16 (not the game): TranslatableText. Its string comes from the en_us.json of the
// key's namespace (the key's second part, as in "tooltip.<namespace>.…") on the class path; the key itself
// when there is none.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class class_2588 extends class_2554 {
    private static final Map<String, JsonObject> LANGUAGES = new HashMap<>();
    private final String key;

    public class_2588(String key) {
        this.key = key;
    }

    @Override
    protected String asString() {
        String[] parts = key.split("\\.");
        JsonObject language = parts.length < 2 ? null : LANGUAGES.computeIfAbsent(parts[1], class_2588::load);
        return language != null && language.has(key) ? language.get(key).getAsString() : key;
    }

    private static JsonObject load(String namespace) {
        InputStream in = class_2588.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
        return in == null ? null : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
    }
}
