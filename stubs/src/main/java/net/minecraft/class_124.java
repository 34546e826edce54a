// Stand-in for Minecraft's Formatting (class_124): DARK_GREEN, DARK_RED, GOLD, LIGHT_PURPLE, BOLD.
package net.minecraft;

public enum class_124 {
    field_1077, field_1079, field_1065, field_1076, field_1067
}
