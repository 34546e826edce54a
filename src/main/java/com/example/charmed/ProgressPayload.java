package com.example.charmed;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Per-power progression state, server -> client. The flat int list is laid out as: [0] = Path ordinal, then 16 fields per power in Power.values() order: owned, level, xp, points, bonusGranted, ranks[0..10]. Flat ints keep the codec trivial.
 */
public record ProgressPayload(List<Integer> values) implements class_8710 {
    /**
     * Both directions use this id for this payload.
     */
    public static final class_8710.class_9154<ProgressPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("charmed_powers", "progress"));
    /**
     * The list holds 1 + FIELDS ints per power. Writing reads values(); reading rebuilds the
     * record from the decoded list.
     */
    public static final class_9139<ByteBuf, ProgressPayload> CODEC = class_9135.field_49675.method_56433(class_9135.method_56363()).method_56432(ProgressPayload::new, ProgressPayload::values);

    /** Per-power fields: owned, level, xp, points, bonusGranted, then 11 node ranks. */
    public static final int FIELDS = 5 + PowerTree.NODES;

    /**
     * The payload type reports its fixed id.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
