// Stand-in for Minecraft's ServerPlayerInteractionManager (class_3225): the player's game mode.
package net.minecraft;

public class class_3225 {
    private final class_3222 player;
    private class_1934 mode = class_1934.field_9215;

    public class_3225(class_3222 player) { this.player = player; }

    public class_1934 method_14257() { return mode; }

    public boolean method_30118(class_1934 mode) {
        if (mode == this.mode) return false;
        // Unlike Minecraft, the previous mode is not kept.
        this.mode = mode;
        mode.method_8382(player.method_31549());
        return true;
    }
}
