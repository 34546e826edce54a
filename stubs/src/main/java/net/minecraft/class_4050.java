// Stand-in for Minecraft's EntityPose (class_4050): only standing is used.
package net.minecraft;

public enum class_4050 { field_18076 }
