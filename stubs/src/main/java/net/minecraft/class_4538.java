// Stand-in for Minecraft's WorldView (class_4538): loaded chunks, heightmaps and the registry manager.
package net.minecraft;

public interface class_4538 extends class_1922, class_5539, class_1941 {
    boolean method_8393(int chunkX, int chunkZ);

    /** One above the highest block the heightmap type counts, or the bottom Y if none. */
    default int method_8624(class_2902.class_2903 type, int x, int z) {
        for (int y = method_31600() - 1; y >= method_31607(); y--)
            if (type.method_16402().test(method_8320(new class_2338(x, y, z)))) return y + 1;
        return method_31607();
    }

    class_5455 method_30349();
}
