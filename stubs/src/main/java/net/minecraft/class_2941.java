// Stand-in for Minecraft's TrackedDataHandler (class_2941): names the kind of value tracked data holds.
package net.minecraft;

public interface class_2941<T> {}
