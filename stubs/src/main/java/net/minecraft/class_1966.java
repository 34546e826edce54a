// Stand-in for Minecraft's BiomeSource (class_1966): the stand-in worlds have no biomes.
package net.minecraft;

public class class_1966 {
}
