// Stand-in for Minecraft's WorldAccess (class_1936): a readable and writable world with a difficulty.
package net.minecraft;

public interface class_1936 extends class_4538, class_1945 {
    class_1267 method_8407();
}
