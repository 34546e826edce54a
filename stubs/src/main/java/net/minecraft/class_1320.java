// Stand-in for Minecraft's EntityAttribute (class_1320): an attribute with a default value.
package net.minecraft;

public class class_1320 {
    private final double defaultValue;

    public class_1320(double defaultValue) { this.defaultValue = defaultValue; }

    public double method_6169() { return defaultValue; }
}
