/*
 * Draws a two-column choice page with a confirmation overlay, and turns left clicks into a path
 * choice sent to the server. Each render recomputes the scale and origin and stores them in fields
 * that the click handler reuses, so clicks are mapped with the last drawn frame's values. The
 * confirming field switches between picking and confirming: a side button sets it, Go back clears
 * it, and Yes sends it in a ChoosePathPayload. Button rectangles are written once for drawing and
 * again for hit tests, and the two must match.
 */
package com.example.charmed.client;

import com.example.charmed.CharmedPowers;
import com.example.charmed.ChoosePathPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5481;

/**
 * Lets the player choose between the witch and the demon path. The book page is laid out at a fixed
 * 384x240 size and scaled down to fit small windows; clicks are mapped back into page coordinates.
 * Picking a side asks for confirmation before the choice is sent to the server.
 */
public class ChoiceScreen extends class_437 {
    private static final class_2960 BOOK_TEXTURE = class_2960.method_60655("charmed_powers", "textures/gui/guide_book.png");
    /**
     * The texture region and the texture size are both 384x240, so the image is drawn once at one
     * texel per page unit.
     */
    private static final int BOOK_W = 384, BOOK_H = 240;
    private static final int LEFT_X = 30, RIGHT_X = 210;      // page columns, from the image's left edge
    private static final int TEXT_W = 144;
    private static final int INK = 0xFF3B2A14;                // ink brown
    private static final int GOLD = 0xFFC9A227;               // gilding
    private static final int GOLD_DARK = 0xFF8A6A12;
    private static final int GREEN = 0xFF1F5A33;              // witch
    private static final int RED = 0xFF7A1018;                // demon
    private static final int BUTTON_Y = 178, BUTTON_W = 112, BUTTON_H = 16;

    /**
     * Boxed so that null can mean no pick yet; it is unboxed only in drawConfirm and on Yes, and
     * both are reached only while it is non-null.
     */
    private Boolean confirming = null;                        // null = picking, true = demon, false = witch
    /**
     * Written by each render and read by the click handler; before the first frame they are 1 and
     * 0, so clicks map one-to-one.
     */
    private float scale = 1f;
    private int originX = 0, originY = 0;

    public ChoiceScreen() {
        super(class_2561.method_43470("Choose Your Path"));
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);

        // Scale to fit the window, then convert the cursor into page coordinates for hit tests.
        scale = Math.min(1f, Math.min((field_22789 - 8) / (float) BOOK_W, (field_22790 - 8) / (float) BOOK_H));
        // For a 300x200 window the scale is min(1, 292/384, 192/240) = 0.76, so the page becomes
        // 292x182 and sits at (4, 8); a larger window keeps scale 1, so the page is never
        // enlarged.
        originX = (int) ((field_22789 - BOOK_W * scale) / 2f);
        originY = (int) ((field_22790 - BOOK_H * scale) / 2f);
        // Inverse of the transform applied below: at scale 0.76, cursor (150, 100) maps to page
        // point (192, 121).
        int mx = (int) ((mouseX - originX) / scale);
        int my = (int) ((mouseY - originY) / scale);

        class_4587 matrices = ctx.method_51448();
        matrices.method_22903();
        matrices.method_46416(originX, originY, 0f);
        matrices.method_22905(scale, scale, 1f);
        ctx.method_25290(BOOK_TEXTURE, 0, 0, 0f, 0f, BOOK_W, BOOK_H, BOOK_W, BOOK_H);

        boolean idle = confirming == null;
        drawSide(ctx, false, LEFT_X, mx, my, idle);   // witch
        drawSide(ctx, true, RIGHT_X, mx, my, idle);   // demon
        // The overlay is drawn last so it covers both columns, which were drawn with active false
        // so their buttons do not highlight under it.
        if (!idle) drawConfirm(ctx, mx, my);
        matrices.method_22909();
    }

    /** Draws {@code text} word-wrapped to {@code width}, optionally centred. Returns the next y. */
    private int wrap(class_332 ctx, class_2561 text, int x, int y, int width, int color, boolean center) {
        // Each wrapped line goes 10 units below the previous one; the returned y lets callers
        // stack text, and it equals the input y when no lines come back.
        for (class_5481 line : field_22793.method_1728(text, width)) {
            int dx = center ? (width - field_22793.method_30880(line)) / 2 : 0;
            ctx.method_51430(field_22793, line, x + dx, y, color, false);
            y += 10;
        }
        return y;
    }

    /** A small gilded rule with a centred diamond. */
    private void divider(class_332 ctx, int x, int y) {
        // The rule runs from x+6 to x+138 with a 10-unit gap around cx = x+72, where the two small
        // overlapping bars form the diamond.
        int cx = x + TEXT_W / 2;
        ctx.method_25294(x + 6, y, cx - 5, y + 1, GOLD);
        ctx.method_25294(cx + 5, y, x + TEXT_W - 6, y + 1, GOLD);
        ctx.method_25294(cx - 1, y - 2, cx + 1, y + 3, GOLD);
        ctx.method_25294(cx - 2, y - 1, cx + 2, y + 2, GOLD);
    }

    // Hand-drawn button: an accent border, a gold face that lightens on hover, and a centred label.
    private void button(class_332 ctx, String label, int x, int y, int width, boolean hover, int accent) {
        ctx.method_25294(x, y, x + width, y + BUTTON_H, accent);
        ctx.method_25294(x + 1, y + 1, x + width - 1, y + BUTTON_H - 1, hover ? 0xFFFFE08A : GOLD);
        ctx.method_51433(field_22793, label, x + (width - field_22793.method_1727(label)) / 2, y + 4, INK, false);
    }

    private void drawSide(class_332 ctx, boolean demon, int x, int mx, int my, boolean active) {
        int color = demon ? RED : GREEN;
        String title = demon ? "Become a Demon" : "Become a Witch";

        // Heading, item icon, vows.
        class_2561 heading = class_2561.method_43470(title).method_27692(class_124.field_1067);
        ctx.method_51439(field_22793, heading, x + (TEXT_W - field_22793.method_27525(heading)) / 2, 30, color, false);
        divider(ctx, x, 42);

        class_4587 matrices = ctx.method_51448();
        matrices.method_22903();
        // An item icon is 16 units wide, so at scale 3 it is 48 wide; shifting left by 24 from the
        // column centre centres it.
        matrices.method_46416(x + TEXT_W / 2f - 24f, 52f, 0f);
        matrices.method_22905(3f, 3f, 1f);
        ctx.method_51427(new class_1799(demon ? CharmedPowers.GRIMOIRE
                : CharmedPowers.BOOK_OF_SHADOWS), 0, 0);
        matrices.method_22909();

        int y = 108;
        y = wrap(ctx, class_2561.method_43470(demon ? "Wield The Grimoire." : "Wield the Book of Shadows.").method_27692(class_124.field_1067),
                x, y, TEXT_W, INK, true);
        // Starts 4 units below where the bold line ended, so a line that wraps longer pushes this
        // text down.
        wrap(ctx, class_2561.method_43470(demon
                ? "Fireballs, lightning, fear and shimmering, and demons that fight at your side."
                : "Healing, shielding, deflection, astral projection, and the Power of Three with other witches."),
                x, y + 4, TEXT_W, INK, true);

        // Side buttons sit at x+16, that is 46 and 226, and they highlight only while no
        // confirmation is shown.
        boolean hover = active && inside(mx, my, x + 16, BUTTON_Y, BUTTON_W, BUTTON_H);
        button(ctx, title, x + 16, BUTTON_Y, BUTTON_W, hover, GOLD_DARK);
        class_2561 note = class_2561.method_43470("You cannot be both.");
        ctx.method_51439(field_22793, note, x + (TEXT_W - field_22793.method_27525(note)) / 2,
                BUTTON_Y + 20, GOLD_DARK, false);
    }

    private void drawConfirm(class_332 ctx, int mx, int my) {
        ctx.method_25294(0, 0, BOOK_W, BOOK_H, 0xAA000000);
        // The same box coordinates are repeated in the click handler; changing one set without the
        // other moves the Yes and Go back hit areas away from what is drawn.
        int bx = 82, by = 78, bw = 220, bh = 84;
        ctx.method_25294(bx - 2, by - 2, bx + bw + 2, by + bh + 2, GOLD_DARK);
        ctx.method_25294(bx, by, bx + bw, by + bh, 0xFFEFE2BC);

        boolean demon = confirming;
        class_2561 question = class_2561.method_43470(demon ? "Become a demon?" : "Become a witch?")
                .method_27692(class_124.field_1067);
        ctx.method_51439(field_22793, question, bx + (bw - field_22793.method_27525(question)) / 2, by + 8,
                demon ? RED : GREEN, false);
        wrap(ctx, class_2561.method_43470("This choice is permanent. You can never be both a witch and a demon."),
                bx + 10, by + 24, bw - 20, INK, true);

        // With this box, Yes is at (110, 138) and Go back at (202, 138), each 72x16.
        button(ctx, "Yes", bx + 28, by + bh - 24, 72, inside(mx, my, bx + 28, by + bh - 24, 72, BUTTON_H), GOLD_DARK);
        button(ctx, "Go back", bx + bw - 28 - 72, by + bh - 24, 72,
                inside(mx, my, bx + bw - 28 - 72, by + bh - 24, 72, BUTTON_H), GOLD_DARK);
    }

    /**
     * Both edges are inclusive, so a 112-wide button accepts 113 columns, from x to x+112.
     */
    private static boolean inside(int mx, int my, int x, int y, int w, int h) {
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button != 0) return super.method_25402(mouseX, mouseY, button);
        int mx = (int) ((mouseX - originX) / scale);
        int my = (int) ((mouseY - originY) / scale);

        // While confirming, every left click is consumed, even outside the two buttons, so the
        // columns underneath cannot be picked.
        if (confirming != null) {
            int bx = 82, by = 78, bw = 220, bh = 84;
            if (inside(mx, my, bx + 28, by + bh - 24, 72, BUTTON_H)) {
                // Sends the boolean as held: true for the demon column, false for the witch
                // column.
                ClientPlayNetworking.send(new ChoosePathPayload(confirming));
                method_25419();
            } else if (inside(mx, my, bx + bw - 28 - 72, by + bh - 24, 72, BUTTON_H)) {
                confirming = null;
            }
            return true;
        }

        // Witch sets false and demon sets true; a click anywhere else falls through to the
        // superclass.
        if (inside(mx, my, LEFT_X + 16, BUTTON_Y, BUTTON_W, BUTTON_H)) { confirming = false; return true; }
        if (inside(mx, my, RIGHT_X + 16, BUTTON_Y, BUTTON_W, BUTTON_H)) { confirming = true; return true; }
        return super.method_25402(mouseX, mouseY, button);
    }
}
