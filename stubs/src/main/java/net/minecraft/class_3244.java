// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): the server end of one player's connection.
package net.minecraft;

public class class_3244 implements class_5629 {
    public final class_3222 field_14140;

    public class_3244(class_3222 player) { field_14140 = player; }

    @Override
    public class_3222 method_32311() { return field_14140; }
}
