// Stand-in for Minecraft's Registry (class_2378): values by id, in registration order.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public class class_2378<T> implements Iterable<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) { this.key = key; }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        // A duplicate id silently replaces the earlier value, while Minecraft's registry throws on
        // duplicates and once frozen.
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    public class_2960 method_10221(T value) { return ids.get(value); }

    public T method_10223(class_2960 id) { return byId.get(id); }

    public boolean method_10250(class_2960 id) { return byId.containsKey(id); }

    public Stream<T> method_10220() { return byId.values().stream(); }

    public class_5321<? extends class_2378<T>> method_30517() { return key; }

    @Override
    public Iterator<T> iterator() { return byId.values().iterator(); }
}
