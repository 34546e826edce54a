// Stand-in for Minecraft's EntityModelLayer (class_5601): names a model layer.
package net.minecraft;

public class class_5601 {
    public class_5601(class_2960 id, String name) {}
}
