// Stand-in for Minecraft's LivingEntityRenderer (class_922): a renderer with a model.
package net.minecraft;

public abstract class class_922<T extends class_1309, M> extends class_897<T> implements class_3883<T, M> {
    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /**
     * Draws nothing, unlike Minecraft; it only asks for the entity's texture.
     */
    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_3931(entity);
    }
}
