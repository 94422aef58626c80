// Stand-in of Minecraft 1.16 (not the game): BaseText, a text with its formatting and appended siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public abstract class class_2554 implements class_5250 {
    private final Set<class_124> style = EnumSet.noneOf(class_124.class);
    private final List<class_2561> siblings = new ArrayList<>();

    /** This text's own string, without siblings. */
    protected abstract String asString();

    public Set<class_124> getStyle() {
        return style;
    }

    public List<class_2561> getSiblings() {
        return siblings;
    }

    @Override
    public class_5250 method_27692(class_124 formatting) {
        style.add(formatting);
        return this;
    }

    @Override
    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(asString());
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }
}
