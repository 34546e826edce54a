// Stand-in for Minecraft's BlockRotation (class_2470).
package net.minecraft;

public enum class_2470 { field_11467 }
