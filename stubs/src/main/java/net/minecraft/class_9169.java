// Stand-in for Minecraft's SpawnLocationTypes (class_9169): the spawn location kinds used.
package net.minecraft;

public class class_9169 {
    public static final class_9168 field_48745 = new class_9168() {};
}
