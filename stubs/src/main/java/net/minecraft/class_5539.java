// Stand-in for Minecraft's HeightLimitView (class_5539): the world's lowest and highest block Y.
package net.minecraft;

public interface class_5539 {
    /** Bottom Y, inclusive. */
    int method_31607();

    /** Top Y, exclusive. */
    int method_31600();
}
