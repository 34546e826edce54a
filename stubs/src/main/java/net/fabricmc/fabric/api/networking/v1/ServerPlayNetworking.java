// Stand-in for Fabric API's ServerPlayNetworking: payloads to the client (through their codec) and server receivers.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }

    public record Context(class_3222 player) {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id.comp_2242(), handler) == null;
    }

    /** Writes the payload with its codec and reads it back; the client gets it if it plays this player. */
    public static void send(class_3222 player, class_8710 payload) {
        class_9139<ByteBuf, class_8710> codec = PayloadTypeRegistry.codecOf(true, payload.method_56479());
        ByteBuf buf = Unpooled.buffer();
        codec.encode(buf, payload);
        class_8710 received = codec.decode(buf);
        class_746 own = class_310.method_1551() == null ? null : class_310.method_1551().field_1724;
        if (own != null && own.method_5667().equals(player.method_5667())) ClientPlayNetworking.deliver(received);
    }

    /** Stand-in helper: a payload that arrived from player's client runs its receiver. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void deliver(class_3222 player, class_8710 payload) {
        PlayPayloadHandler handler = RECEIVERS.get(payload.method_56479().comp_2242());
        if (handler != null) handler.receive(payload, new Context(player));
    }
}
