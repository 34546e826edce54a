// Stand-in for Minecraft's ModelPart (class_630): a model part that draws nothing.
package net.minecraft;

public class class_630 {}
