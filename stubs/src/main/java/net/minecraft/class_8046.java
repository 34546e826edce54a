// Stand-in for Minecraft's Ownable (class_8046): something with an owner.
package net.minecraft;

public interface class_8046 {
    class_1297 method_24921();
}
