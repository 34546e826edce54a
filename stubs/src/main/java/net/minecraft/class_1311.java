// Stand-in for Minecraft's SpawnGroup (class_1311): monster, creature or misc.
package net.minecraft;

public enum class_1311 { field_6302, field_6294, field_17715 }
