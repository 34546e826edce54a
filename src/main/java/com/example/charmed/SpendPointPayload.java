/*
 * Carries a spend request of three ints from client to server, where the ServerNetworking handler
 * range-checks the power index and passes the rest to Progression.spend.
 */
package com.example.charmed;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Client -> server: spend {@code count} skill point(s) on a node of a power. */
public record SpendPointPayload(int power, int node, int count) implements class_8710 {

    public static final class_8710.class_9154<SpendPointPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("charmed_powers", "spend_point"));

    /**
     * All three fields use the same int codec and are written and read in declaration order
     * (power, node, count), matching the record constructor.
     */
    public static final class_9139<ByteBuf, SpendPointPayload> CODEC = class_9139.method_56436(
            class_9135.field_49675, SpendPointPayload::power,
            class_9135.field_49675, SpendPointPayload::node,
            class_9135.field_49675, SpendPointPayload::count,
            SpendPointPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
