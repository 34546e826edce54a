// Stand-in for Minecraft's DrawContext (class_332): draws GUI fills, text, textures and items onto an image.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

public class class_332 {
    private static final Map<String, BufferedImage> TEXTURES = new HashMap<>();
    private final class_4587 matrices = new class_4587();
    private final Graphics2D g;
    private final int px, height;

    /** Draws onto {@code image}, {@code px} image pixels per GUI pixel. */
    public class_332(BufferedImage image, int px) {
        g = image.createGraphics();
        this.px = px;
        height = image.getHeight() / px;
    }

    public class_4587 method_51448() { return matrices; }

    public int method_51443() { return height; }

    private Graphics2D g() {
        float[] m = matrices.m;
        g.setTransform(new AffineTransform(px * m[2], 0, 0, px * m[3], px * m[0], px * m[1]));
        return g;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        g().setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Draws the {@code w}x{@code h} region at (u, v) of a texture that is {@code tw}x{@code th}. */
    public void method_25290(class_2960 id, int x, int y, float u, float v, int w, int h, int tw, int th) {
        BufferedImage img = texture(id.method_12836(), id.method_12832());
        // Minecraft draws its magenta and black checkered missing texture for an id with no image;
        // this fills the area with solid magenta.
        if (img == null) { method_25294(x, y, x + w, y + h, 0xFFFF00FF); return; }
        double fx = img.getWidth() / (double) tw, fy = img.getHeight() / (double) th;
        g().drawImage(img, x, y, x + w, y + h, (int) (u * fx), (int) (v * fy), (int) ((u + w) * fx), (int) ((v + h) * fy), null);
    }

    /** An item is its 16x16 texture, or a plain square when it has none. */
    public void method_51427(class_1799 stack, int x, int y) {
        if (stack.method_7960()) return;
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        BufferedImage img = texture(id.method_12836(), "textures/item/" + id.method_12832() + ".png");
        if (img == null) method_25294(x + 2, y + 2, x + 14, y + 14, 0xFF8B8B8B);
        else g().drawImage(img, x, y, 16, 16, null);
    }

    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        g().setFont(class_327.FONT);
        if (shadow) {
            g.setColor(new Color((color & 0xFF000000) | (color & 0xFCFCFC) >> 2, true));
            g.drawString(text, x + 1, y + 8);
        }
        g.setColor(new Color(color, true));
        g.drawString(text, x, y + 7);
        return x + renderer.method_1727(text) + (shadow ? 1 : 0);
    }

    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(renderer, text.getString(), x, y, color, shadow);
    }

    public int method_51430(class_327 renderer, class_5481 text, int x, int y, int color, boolean shadow) {
        return method_51433(renderer, text.string(), x, y, color, shadow);
    }

    public int method_25303(class_327 renderer, String text, int x, int y, int color) {
        return method_51433(renderer, text, x, y, color, true);
    }

    private static BufferedImage texture(String ns, String path) {
        return TEXTURES.computeIfAbsent(ns + "/" + path, k -> {
            try (InputStream in = class_332.class.getClassLoader().getResourceAsStream("assets/" + k)) {
                return in == null ? null : ImageIO.read(in);
            } catch (IOException e) {
                return null;
            }
        });
    }
}
