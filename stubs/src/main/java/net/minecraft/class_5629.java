// Stand-in for Minecraft's PlayerAssociatedNetworkHandler (class_5629): a connection that belongs to a player.
package net.minecraft;

public interface class_5629 {
    class_3222 method_32311();
}
