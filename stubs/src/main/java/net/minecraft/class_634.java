// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the client's view of the server's player list.
package net.minecraft;

import java.util.UUID;

public class class_634 {
    private final class_746 player;

    public class_634(class_746 player) { this.player = player; }

    /** The entry of an online player, read straight from the integrated server. */
    public class_640 method_2871(UUID id) {
        return player.twin.method_51469().method_8503().method_3760().method_14602(id) == null ? null : new class_640(id);
    }
}
