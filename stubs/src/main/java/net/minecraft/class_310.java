// Stand-in for Minecraft's MinecraftClient (class_310): the client, its screen and the host's client actions.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.host.HostLog;

public class class_310 {
    private static class_310 instance;
    private static final int WIDTH = 427, HEIGHT = 240;
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    private class_634 handler;
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private double mouseX = -1, mouseY = -1;

    public class_310() { instance = this; }

    public static class_310 method_1551() { return instance; }

    public class_634 method_1562() { return handler; }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, WIDTH, HEIGHT);
        HostLog.print("[screen] " + (screen == null ? "closed" : screen.getClass().getSimpleName()));
    }

    /** Stand-in helper: the client joins as the given server player. */
    public void joinWorld(class_3222 twin) {
        field_1687 = new class_638(twin.method_51469());
        field_1724 = new class_746(this, field_1687, twin);
        handler = new class_634(field_1724);
    }

    /** The client tick, then a frame drawn as the game draws one every frame. */
    public void hostTick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        frame(1);
    }

    /** Queues one press of a key binding, consumed by the next client tick. */
    public void hostPress(String translationKey) {
        class_304 key = class_304.KEYS.get(translationKey);
        if (key == null) HostLog.print("[key] unknown " + translationKey);
        else key.presses++;
    }

    public void hostClick(double x, double y, int button) {
        mouseX = x;
        mouseY = y;
        frame(1);
        if (field_1755 != null) field_1755.method_25402(x, y, button);
    }

    /** A key goes to the open screen, otherwise to the key bindings it matches. */
    public void hostKey(int glfw) {
        frame(1);
        if (field_1755 != null) field_1755.method_25404(glfw, 0, 0);
        else for (class_304 key : class_304.KEYS.values()) if (key.method_1417(glfw, 0)) key.presses++;
    }

    public void hostScroll(double amount) {
        frame(1);
        if (field_1755 != null) field_1755.method_25401(mouseX, mouseY, 0, amount);
    }

    public void hostClose() {
        if (field_1755 != null) field_1755.method_25419();
    }

    /** Draws one frame at px image pixels per GUI pixel: background, HUD, then the open screen. */
    private BufferedImage frame(int px) {
        BufferedImage image = new BufferedImage(WIDTH * px, HEIGHT * px, BufferedImage.TYPE_INT_ARGB);
        class_332 context = new class_332(image, px);
        context.method_25294(0, 0, WIDTH, HEIGHT, 0xFF7FA6E0);
        if (field_1724 != null) HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() {});
        if (field_1755 != null) field_1755.method_25394(context, (int) mouseX, (int) mouseY, 1f);
        return image;
    }

    /** Writes one frame at twice the scaled size to a PNG. */
    public void hostScreenshot(Path png) {
        try {
            ImageIO.write(frame(2), "png", png.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        HostLog.print("[screenshot] " + png);
    }

    public void disconnect() {
        if (handler != null) ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(handler, this);
        field_1755 = null;
        field_1724 = null;
        field_1687 = null;
        handler = null;
    }

    /** Stand-in helper: the texture the entity's renderer chooses, or "-" when it has none. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public String rendererTexture(class_1297 e) {
        class_5617 factory = EntityRendererRegistry.FACTORIES.get(e.method_5864());
        if (factory == null) return "-";
        class_897 r = renderers.computeIfAbsent(e.method_5864(), t -> factory.create(new class_5617.class_5618()));
        return String.valueOf(r.method_3931(e));
    }
}
