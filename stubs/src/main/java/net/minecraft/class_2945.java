// Stand-in for Minecraft's DataTracker (class_2945): an entity's tracked values, keyed by tracked data.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private static int nextId;
    private final Map<Integer, Object> values;

    private class_2945(Map<Integer, Object> values) { this.values = values; }

    public static <T> class_2940<T> method_12791(Class<?> entityClass, class_2941<T> handler) {
        // One counter numbers data for all classes, while the game numbers them per entity class
        // hierarchy with a cap.
        return new class_2940<>(nextId++);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        if (!values.containsKey(data.id)) throw new IllegalArgumentException("Unregistered tracked data " + data.id);
        return (T) values.get(data.id);
    }

    public <T> void method_12778(class_2940<T> data, T value) {
        if (!values.containsKey(data.id)) throw new IllegalArgumentException("Unregistered tracked data " + data.id);
        // The entity gets no onTrackedDataSet callback and nothing is marked dirty, as the game
        // does when the value changes.
        values.put(data.id, value);
    }

    public static class class_9222 {
        private final Map<Integer, Object> values = new HashMap<>();

        public class_9222(class_1297 entity) {}

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            values.put(data.id, value);
            return this;
        }

        public class_2945 method_56911() { return new class_2945(values); }
    }
}
