// Stand-in for Minecraft's EntityDimensions (class_4048): an entity's width and height.
package net.minecraft;

public record class_4048(float comp_2185, float comp_2186) {
    public static class_4048 method_18385(float width, float height) { return new class_4048(width, height); }

    public class_238 method_30757(class_243 pos) {
        double w = comp_2185 / 2;
        return new class_238(pos.method_1023(w, 0, w), pos.method_1031(w, comp_2186, w));
    }
}
