// Stand-in for Minecraft's DirectionProperty (class_2753): a property holding a direction.
package net.minecraft;

public class class_2753 extends class_2769<class_2350> {
    public class_2753(String name) {
        super(name);
    }

    @Override
    public String method_11901(class_2350 value) {
        return value.method_10151();
    }
}
