package com.example.charmed.client;

import com.example.charmed.entity.LesserDemonEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_909;

/**
 * Draws the lesser demon with the wide-arm player model and its variant's own texture.
 */
public class LesserDemonRenderer extends class_909<LesserDemonEntity, class_591<LesserDemonEntity>> {

    public LesserDemonRenderer(class_5617.class_5618 context) {
        // false picks the wide-arm model. 0.5f is the shadow radius.
        super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0.5f);
    }

    @Override
    public class_2960 method_3931(LesserDemonEntity entity) {
        // The texture is looked up on every frame, so a variant change shows at once.
        return entity.getVariant().texture();
    }
}
