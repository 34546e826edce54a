// Stand-in for Minecraft's RenderTickCounter (class_9779): a frame's timing (unused by the stand-in).
package net.minecraft;

public interface class_9779 {}
