/*
 * Draws an illusion entity with a player model by handing each frame to one of two inner renderers
 * built with different arm models. skinOf resolves the skin from the entity's copied-player UUID.
 * The outer renderer and both inner renderers take their texture from that lookup, so the model
 * choice and the texture come from the same skin.
 */
package com.example.charmed.client;

import com.example.charmed.entity.IllusionEntity;

import java.util.UUID;

import net.minecraft.class_1068;
import net.minecraft.class_156;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_634;
import net.minecraft.class_640;
import net.minecraft.class_8685;
import net.minecraft.class_897;
import net.minecraft.class_909;

/**
 * Renders an illusion as the player it copies, using that player's current skin. Two delegates (one
 * wide-arm, one slim-arm) because the arm model depends on the skin, which is looked up per entity.
 */
public class IllusionRenderer extends class_897<IllusionEntity> {

    private final Inner wide;
    private final Inner slim;

    public IllusionRenderer(class_5617.class_5618 context) {
        super(context);
        wide = new Inner(context, false);
        slim = new Inner(context, true);
    }

    @Override
    public void method_3936(IllusionEntity entity, float yaw, float tickDelta, class_4587 matrices,
                       class_4597 vertexConsumers, int light) {
        // When the skin's model equals field_41122, the delegate built with slim true draws; any
        // other model uses the wide one.
        Inner chosen = skinOf(entity).comp_1629() == class_8685.class_7920.field_41122 ? slim : wide;
        chosen.method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    public class_2960 method_3931(IllusionEntity entity) {
        return skinOf(entity).comp_1626();
    }

    /** The copied player's skin, or a default skin if unknown. */
    static class_8685 skinOf(IllusionEntity entity) {
        // Three outcomes: with no copied id, class_1068.method_4648 is applied to the fixed id
        // class_156.field_25140; an id found through the handler returns that entry's skin;
        // otherwise, including when the handler is null, method_4648 is applied to the id itself.
        UUID id = entity.getCopyOf().orElse(null);
        if (id == null) return class_1068.method_4648(class_156.field_25140);
        class_634 handler = class_310.method_1551().method_1562();
        if (handler != null) {
            class_640 entry = handler.method_2871(id);
            if (entry != null) return entry.method_52810();
        }
        return class_1068.method_4648(id);
    }

    private static class Inner extends class_909<IllusionEntity, class_591<IllusionEntity>> {
        Inner(class_5617.class_5618 context, boolean slim) {
            super(context,
                    new class_591<>(
                            context.method_32167(slim ? class_5602.field_27581 : class_5602.field_27577), slim),
                    0.5f);
        }

        @Override
        public class_2960 method_3931(IllusionEntity entity) {
            return IllusionRenderer.skinOf(entity).comp_1626();
        }
    }
}
