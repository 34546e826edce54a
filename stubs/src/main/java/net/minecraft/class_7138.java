// Stand-in for Minecraft's NoiseConfig (class_7138): the stand-in terrain needs no noise settings.
package net.minecraft;

public class class_7138 {
}
