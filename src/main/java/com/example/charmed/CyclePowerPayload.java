/*
 * Sent by the client when the cycle key is pressed while a book matching the path is held; its one
 * boolean picks the track, true for demonic, and CODEC encodes only that boolean on the
 * cycle_power channel.
 */
package com.example.charmed;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Client → server: cycle the selected power of the witch or demonic track. */
public record CyclePowerPayload(boolean demonic) implements class_8710 {
    public static final class_8710.class_9154<CyclePowerPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("charmed_powers", "cycle_power"));

    public static final class_9139<ByteBuf, CyclePowerPayload> CODEC = class_9135.field_48547
        .method_56432(CyclePowerPayload::new, CyclePowerPayload::demonic);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
