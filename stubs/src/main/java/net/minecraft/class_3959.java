// Stand-in for Minecraft's RaycastContext (class_3959): the ray's ends and what it stops at.
package net.minecraft;

public class class_3959 {
    private final class_243 field_17553, field_17554;

    public class_3959(class_243 start, class_243 end, class_3960 shape, class_242 fluid, class_1297 entity) {
        this.field_17553 = start;
        this.field_17554 = end;
    }

    public class_243 method_17750() {
        return field_17553;
    }

    public class_243 method_17747() {
        return field_17554;
    }

    /** Block shapes the ray stops at; every solid block is a full cube here. */
    public enum class_3960 { field_17558 }

    /** Fluids the ray stops at; the stand-in world has none. */
    public enum class_242 { field_1348 }
}
