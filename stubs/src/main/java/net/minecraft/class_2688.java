// Stand-in for Minecraft's State (class_2688): an owner plus property values; with() makes a changed copy.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_2688<O, S> {
    protected final O field_24739;
    protected final Map<class_2769<?>, Comparable<?>> values;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> values) {
        this.field_24739 = owner;
        this.values = values;
    }

    /** Stand-in helper: the same owner with other values. */
    protected abstract S copyWith(Map<class_2769<?>, Comparable<?>> values);

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        // A property the state lacks gives null here, while the game throws
        // IllegalArgumentException.
        return (T) values.get(property);
    }

    /**
     * Adds even a property the state lacks and builds a new object on each call, while the game
     * throws for an unknown property and returns a shared precomputed state compared by identity.
     */
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(values);
        m.put(property, value);
        return copyWith(m);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2688<?, ?> s && s.field_24739 == field_24739 && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return field_24739.hashCode() * 31 + values.hashCode();
    }

    /** The owner, then the values as [name=value,...]. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public String toString() {
        StringBuilder b = new StringBuilder(String.valueOf(field_24739));
        values.forEach((k, v) -> b.append(b.indexOf("[") < 0 ? "[" : ",").append(k.method_11899()).append('=').append(((class_2769) k).method_11901(v)));
        return values.isEmpty() ? b.toString() : b.append(']').toString();
    }
}
