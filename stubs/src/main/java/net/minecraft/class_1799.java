// Stand-in of Minecraft 1.16 (not the game): ItemStack, an item with its tag (null until made) and the entity
// that shows it (item frame or dropped item).
package net.minecraft;

import java.util.Objects;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);

    private final class_1792 item;
    private class_2487 tag;
    private class_1297 holder;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_7960() {
        return item == null;
    }

    public class_2487 method_7969() {
        return tag;
    }

    public class_2487 method_7948() {
        if (tag == null) {
            tag = new class_2487();
        }
        return tag;
    }

    public void method_7980(class_2487 tag) {
        this.tag = tag;
    }

    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item);
        copy.tag = tag == null ? null : tag.method_10553();
        return copy;
    }

    public class_1297 method_27319() {
        return holder;
    }

    public void setHolder(class_1297 holder) {
        this.holder = holder;
    }

    /** The stack was crafted: its item hears of it. */
    public void method_7982(class_1937 world, class_1657 player, int amount) {
        item.method_7843(this, world, player);
    }

    /** Same item and equal tags. */
    public static boolean method_7973(class_1799 left, class_1799 right) {
        return left.item == right.item && Objects.equals(left.tag, right.tag);
    }
}
