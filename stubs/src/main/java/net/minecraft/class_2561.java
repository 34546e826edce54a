// Stand-in for Minecraft's Text (class_2561): chat text, read as its plain string.
package net.minecraft;

public interface class_2561 extends class_5348 {
    static class_5250 method_43470(String s) { return new class_5250(s); }
}
