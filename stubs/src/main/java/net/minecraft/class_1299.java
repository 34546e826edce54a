// Stand-in for Minecraft's EntityType (class_1299): factory, spawn group and size of a kind of entity.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1538> field_6112 = vanilla("lightning_bolt", class_1538::new, class_1311.field_17715, 0, 0);
    public static final class_1299<class_1646> field_6077 = vanilla("villager", class_1646::new, class_1311.field_17715, 0.6f, 1.95f);
    public static final class_1299<class_1667> field_6122 = vanilla("arrow", class_1667::new, class_1311.field_17715, 0.5f, 0.5f);
    public static final class_1299<class_1677> field_6049 = vanilla("small_fireball", class_1677::new, class_1311.field_17715, 0.3125f, 0.3125f);
    public static final class_1299<class_1542> field_6052 = vanilla("item", class_1542::new, class_1311.field_17715, 0.25f, 0.25f);
    public static final class_1299<class_1657> field_6097 = vanilla("player", (t, w) -> null, class_1311.field_17715, 0.6f, 1.8f);

    static {
        class_5132.DEFAULTS.put(field_6077, class_1308.method_26828().method_26868(class_5134.field_23719, 0.5).method_26866());
    }

    private final class_4049<T> factory;
    private final class_1311 group;
    private final class_4048 dimensions;
    private final boolean fireImmune;
    private final String name;

    private class_1299(class_4049<T> factory, class_1311 group, class_4048 dimensions, boolean fireImmune, String name) {
        this.factory = factory;
        this.group = group;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
        this.name = name;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String id, class_4049<T> factory, class_1311 group, float w, float h) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", id),
                class_1300.method_5903(factory, group).method_17687(w, h).method_5905(id));
    }

    /** A new entity, or null for a living type that has no default attributes registered. */
    public T method_5883(class_1937 world) {
        T e = factory.create(this, world);
        return e instanceof class_1309 && !class_5132.DEFAULTS.containsKey(this) ? null : e;
    }

    public class_4048 method_18386() { return dimensions; }
    public class_1311 method_5891() { return group; }
    public boolean method_19946() { return fireImmune; }

    /** The id path in words, e.g. "the_source" gives "The Source". */
    public class_2561 method_5897() {
        // Builds a literal English name in this stub; Minecraft returns a translatable text keyed
        // by the type's translation key.
        StringBuilder b = new StringBuilder();
        for (String w : name.split("_")) if (!w.isEmpty()) b.append(b.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        return class_2561.method_43470(b.toString());
    }

    public interface class_4049<T extends class_1297> {
        @SuppressWarnings("rawtypes")
        T create(class_1299 type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 group;
        private class_4048 dimensions = class_4048.method_18385(0.6f, 1.8f);
        private boolean fireImmune;

        private class_1300(class_4049<T> factory, class_1311 group) {
            this.factory = factory;
            this.group = group;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) { return new class_1300<>(factory, group); }

        public class_1300<T> method_17687(float width, float height) {
            dimensions = class_4048.method_18385(width, height);
            return this;
        }

        public class_1300<T> method_19947() {
            fireImmune = true;
            return this;
        }

        public class_1299<T> method_5905(String id) { return new class_1299<>(factory, group, dimensions, fireImmune, id); }
    }
}
