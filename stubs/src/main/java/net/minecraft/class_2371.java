// Stand-in for Minecraft's DefaultedList (class_2371): a list that is either growing or of a fixed size.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> list;

    protected class_2371(List<E> list) { this.list = list; }

    public static <E> class_2371<E> method_10211() { return new class_2371<>(new ArrayList<>()); }

    @SuppressWarnings("unchecked")
    public static <E> class_2371<E> method_10213(int size, E fill) {
        Object[] items = new Object[size];
        Arrays.fill(items, fill);
        return new class_2371<>(Arrays.asList((E[]) items));
    }

    @Override public E get(int i) { return list.get(i); }
    /**
     * There is no null check here, while Minecraft's list rejects null elements in set and add.
     */
    @Override public E set(int i, E e) { return list.set(i, e); }
    @Override public void add(int i, E e) { list.add(i, e); }
    @Override public E remove(int i) { return list.remove(i); }
    @Override public int size() { return list.size(); }
}
