// Stand-in for Minecraft's StructureContext (class_6625): what reading and writing pieces may use.
package net.minecraft;

public record class_6625(class_5455 comp_134) {
    public static class_6625 method_38713(class_3218 world) {
        return new class_6625(world.method_30349());
    }
}
