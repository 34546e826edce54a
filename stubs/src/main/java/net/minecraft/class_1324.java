// Stand-in for Minecraft's EntityAttributeInstance (class_1324): one attribute's base value on an entity.
package net.minecraft;

public class class_1324 {
    private double base;

    public class_1324(class_6880<class_1320> attribute) {
        base = attribute.comp_349().method_6169();
    }

    public void method_6192(double value) { base = value; }
    public double method_6201() { return base; }
    public double method_6194() { return base; }
}
