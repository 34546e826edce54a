// Stand-in for Minecraft's ServerChunkManager (class_3215): gives the world's chunk generator and noise config.
package net.minecraft;

public class class_3215 {
    private final class_2794 generator;
    private final class_7138 noise = new class_7138();

    public class_3215(class_2794 generator) {
        this.generator = generator;
    }

    public class_2794 method_12129() {
        return generator;
    }

    public class_7138 method_41248() {
        return noise;
    }
}
