// Stand-in for Minecraft's FeatureRendererContext (class_3883): a renderer with a model and a texture.
package net.minecraft;

public interface class_3883<T extends class_1297, M> {
    class_2960 method_3931(T entity);
}
