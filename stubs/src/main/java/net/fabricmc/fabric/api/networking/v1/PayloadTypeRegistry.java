// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload id, one registry per direction.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry(), C2S = new PayloadTypeRegistry();
    private final Map<class_2960, class_9139<? super ByteBuf, ?>> codecs = new HashMap<>();

    public static PayloadTypeRegistry playS2C() { return S2C; }

    public static PayloadTypeRegistry playC2S() { return C2S; }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super ByteBuf, T> codec) {
        codecs.put(id.comp_2242(), codec);
    }

    /** Stand-in helper: the codec registered for id, server-to-client when s2c, else client-to-server. */
    @SuppressWarnings("unchecked")
    public static class_9139<ByteBuf, class_8710> codecOf(boolean s2c, class_8710.class_9154<?> id) {
        class_9139<ByteBuf, class_8710> codec = (class_9139<ByteBuf, class_8710>) (s2c ? S2C : C2S).codecs.get(id.comp_2242());
        if (codec == null) throw new IllegalArgumentException("Payload type " + id.comp_2242() + " is not registered");
        return codec;
    }
}
