// Stand-in of Minecraft 1.16 (not the game): CompoundTag, a map of typed NBT values
// (Integer, Byte for booleans, String, int[] for UUIDs, nested compounds).
package net.minecraft;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new TreeMap<>();

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public Set<String> method_10541() {
        return values.keySet();
    }

    public int method_10550(String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public boolean method_10577(String key) {
        return method_10550(key) != 0;
    }

    public void method_10556(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public String method_10558(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : "";
    }

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public class_2487 method_10562(String key) {
        Object value = values.get(key);
        return value instanceof class_2487 ? (class_2487) value : new class_2487();
    }

    public class_2520 method_10566(String key, class_2520 tag) {
        Object previous = values.put(key, tag);
        return previous instanceof class_2520 ? (class_2520) previous : null;
    }

    public void method_25927(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        values.put(key, new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    public UUID method_25926(String key) {
        // A value that is not an int array throws ClassCastException here; the game throws
        // IllegalArgumentException.
        int[] ints = (int[]) values.get(key);
        return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
    }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        values.forEach((key, value) -> copy.values.put(key, value instanceof class_2487 ? ((class_2487) value).method_10553()
                : value instanceof int[] ? ((int[]) value).clone() : value));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 && values.keySet().equals(((class_2487) o).values.keySet())
                && values.keySet().stream().allMatch(key -> Objects.deepEquals(values.get(key), ((class_2487) o).values.get(key)));
    }

    @Override
    public int hashCode() {
        return values.keySet().hashCode();
    }

    /** SNBT, as the game prints a tag. */
    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("{");
        // Keys print in sorted order, from the TreeMap; the game's compound keeps a hash map and
        // prints in its order.
        values.forEach((key, value) -> {
            out.append(out.length() > 1 ? "," : "").append(key.matches("[A-Za-z0-9._+-]+") ? key : quote(key)).append(':');
            if (value instanceof String) {
                out.append(quote((String) value));
            } else if (value instanceof Byte) {
                out.append(value).append('b');
            } else if (value instanceof int[]) {
                out.append("[I;").append(Arrays.toString((int[]) value).replaceAll("[\\[\\] ]", "")).append(']');
            } else {
                out.append(value);
            }
        });
        return out.append('}').toString();
    }

    private static String quote(String text) {
        // Strings always take double quotes here; the game switches to single quotes when the
        // first quote mark inside is a double quote.
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
