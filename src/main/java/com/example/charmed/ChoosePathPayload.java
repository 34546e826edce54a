/*
 * Carries the player's path choice as a single boolean, true for the demon path and false for the
 * witch path; ID names the choose_path channel and CODEC writes and reads only that boolean.
 */
package com.example.charmed;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** The chosen path: witch (false) or demon (true). */
public record ChoosePathPayload(boolean demonic) implements class_8710 {
    public static final class_8710.class_9154<ChoosePathPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("charmed_powers", "choose_path"));

    public static final class_9139<ByteBuf, ChoosePathPayload> CODEC = class_9135.field_48547
        .method_56432(ChoosePathPayload::new, ChoosePathPayload::demonic);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
