// Stand-in for Minecraft's StructureTemplate (class_3499): never loaded in the stand-in (no template files), so it places nothing.
package net.minecraft;

public class class_3499 {
    public boolean method_15172(class_5425 world, class_2338 pos, class_2338 pivot, class_3492 data, class_5819 random, int flags) {
        return false;
    }
}
