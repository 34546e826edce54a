// Stand-in for Minecraft's PlantBlock (class_2261): a plant with no collision box.
package net.minecraft;

public abstract class class_2261 extends class_2248 {
    protected class_2261() {
        super(false, false);
    }
}
