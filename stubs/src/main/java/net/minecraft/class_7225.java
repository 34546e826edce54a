// Stand-in for Minecraft's RegistryWrapper (class_7225); WrapperLookup is what saved data receives.
package net.minecraft;

public interface class_7225<T> {
    interface class_7874 {}
}
