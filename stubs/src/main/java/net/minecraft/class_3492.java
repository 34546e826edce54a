// Stand-in for Minecraft's StructurePlacementData (class_3492): how a template is placed; no template ever loads, so the settings go unread.
package net.minecraft;

public class class_3492 {
    public class_3492 method_15123(class_2470 rotation) {
        return this;
    }

    public class_3492 method_15125(class_2415 mirror) {
        return this;
    }

    public class_3492 method_15126(class_3341 box) {
        return this;
    }

    public class_3492 method_15133(boolean ignoreEntities) {
        return this;
    }
}
