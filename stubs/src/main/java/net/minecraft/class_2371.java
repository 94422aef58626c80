// Stand-in of Minecraft 1.16 (not the game): DefaultedList, a list of stacks.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Set and remove throw here, as AbstractList does; the game's list allows both.
 */
public class class_2371<E> extends AbstractList<E> {
    private final List<E> elements = new ArrayList<>();

    public static <E> class_2371<E> method_10211() {
        return new class_2371<>();
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public void add(int index, E element) {
        elements.add(index, element);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
