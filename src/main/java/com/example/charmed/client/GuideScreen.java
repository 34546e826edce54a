package com.example.charmed.client;

import com.example.charmed.Power;
import com.example.charmed.PowerTree;

import java.text.DecimalFormat;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5481;
import org.lwjgl.glfw.GLFW;

/**
 * The Charmed Guide: how to begin, then one page per power in book order. Laid out like the choice
 * screen, a 384x240 page scaled down to fit small windows, with clicks mapped back into page
 * coordinates. Pages turn as in the power book: the arrows, the left and right keys, the wheel.
 */
public class GuideScreen extends class_437 {
    private static final class_2960 BOOK_TEXTURE = class_2960.method_60655("charmed_powers", "textures/gui/guide_book.png");
    private static final int BOOK_W = 384, BOOK_H = 240;
    private static final int LEFT_X = 30, RIGHT_X = 210;      // page columns, from the image's left edge
    private static final int TEXT_W = 144, TOP = 30;
    private static final int INK = 0xFF3B2A14;                // ink brown
    private static final int GOLD = 0xFFC9A227;
    private static final int GOLD_DARK = 0xFF8A6A12;
    private static final int GREEN = 0xFF1F5A33;              // witch
    private static final int RED = 0xFF7A1018;                // demon
    private static final DecimalFormat SECONDS = new DecimalFormat("0.##");
    private static final String[] BEGIN = {
            "Choose a path: witch or demon.",
            "Make the Book of Shadows or The Grimoire from a plain book and its cover in an anvil.",
            "Use the book to cast. Sneak and use to open it. The cycle key changes power.",
            "Witches who gather in three share the Power of Three."};

    /** Page 0 is how to begin, page k the k-th power; a spread shows pages 2s and 2s+1. */
    private int spread = 0;
    private float scale = 1f;
    private int originX = 0, originY = 0;

    public GuideScreen() {
        super(class_2561.method_43470("The Charmed Guide"));
    }

    /** A vanilla item that stands for each power, drawn on its pages here and in the power book. */
    public static class_1792 iconOf(Power power) {
        return switch (power) {
            case TELEKINESIS -> class_1802.field_8249;          // piston
            case ORBING -> class_1802.field_8056;               // end rod
            case FREEZE_TIME -> class_1802.field_8426;          // ice
            case PREMONITION -> class_1802.field_27069;         // amethyst cluster
            case LEVITATION -> class_1802.field_8545;           // shulker box
            case ASTRAL_PROJECTION -> class_1802.field_22016;   // soul lantern
            case BLOWING_UP -> class_1802.field_8626;           // tnt
            case HEALING -> class_1802.field_8880;              // poppy
            case DEFLECTION -> class_1802.field_8828;           // slime block
            case INVISIBILITY -> class_1802.field_8280;         // glass
            case SHIELDING -> class_1802.field_8281;            // obsidian
            case ILLUSION -> class_1802.field_8575;             // player head
            case FIREBALL -> class_1802.field_8354;             // magma block
            case ENERGY_BALL -> class_1802.field_8801;          // glowstone
            case SHIMMER -> class_1802.field_8710;              // chorus flower
            case FEAR -> class_1802.field_8791;                 // wither skeleton skull
            case LIGHTNING -> class_1802.field_27051;           // lightning rod
            case CONJURE -> class_1802.field_8849;              // spawner
        };
    }

    private static int maxSpread() {
        // 1 + 18 pages: the last spread, 9, holds the last two powers.
        return Power.values().length / 2;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);
        // Never above 1, with a 4 px margin, as in the choice screen.
        scale = Math.min(1f, Math.min((field_22789 - 8) / (float) BOOK_W, (field_22790 - 8) / (float) BOOK_H));
        originX = (int) ((field_22789 - BOOK_W * scale) / 2f);
        originY = (int) ((field_22790 - BOOK_H * scale) / 2f);
        int mx = (int) ((mouseX - originX) / scale);
        int my = (int) ((mouseY - originY) / scale);

        class_4587 matrices = ctx.method_51448();
        matrices.method_22903();
        matrices.method_46416(originX, originY, 0f);
        matrices.method_22905(scale, scale, 1f);
        ctx.method_25290(BOOK_TEXTURE, 0, 0, 0f, 0f, BOOK_W, BOOK_H, BOOK_W, BOOK_H);
        drawPage(ctx, spread * 2, LEFT_X);
        if (spread * 2 + 1 <= Power.values().length) drawPage(ctx, spread * 2 + 1, RIGHT_X);
        if (spread > 0) arrow(ctx, "<", 28, mx, my);
        if (spread < maxSpread()) arrow(ctx, ">", 348, mx, my);
        matrices.method_22909();
    }

    private void arrow(class_332 ctx, String label, int x, int mx, int my) {
        ctx.method_51439(field_22793, class_2561.method_43470(label).method_27692(class_124.field_1067),
                x + 2, 30, inside(mx, my, x) ? GOLD : GOLD_DARK, false);
    }

    /** The arrow's hit box, the same one the power book uses. */
    private static boolean inside(int mx, int my, int x) {
        return mx >= x - 2 && mx <= x + 10 && my >= 27 && my <= 40;
    }

    private void title(class_332 ctx, String text, int x, int color) {
        class_2561 t = class_2561.method_43470(text).method_27692(class_124.field_1067);
        ctx.method_51439(field_22793, t, x + (TEXT_W - field_22793.method_27525(t)) / 2, TOP, color, false);
    }

    /** Draws {@code text} word-wrapped to the column. Returns the next y. */
    private int wrap(class_332 ctx, String text, int x, int y) {
        for (class_5481 line : field_22793.method_1728(class_2561.method_43470(text), TEXT_W)) {
            ctx.method_51430(field_22793, line, x, y, INK, false);
            y += 10;
        }
        return y;
    }

    private void drawPage(class_332 ctx, int page, int x) {
        if (page == 0) {
            title(ctx, "How to Begin", x, GOLD_DARK);
            int y = TOP + 18;
            for (String s : BEGIN) y = wrap(ctx, s, x, y) + 6;
            return;
        }
        Power p = Power.values()[page - 1];
        title(ctx, p.displayName, x, p.demonic ? RED : GREEN);

        // The 16 px icon at 2x is 32 px wide, centred in the column.
        class_4587 matrices = ctx.method_51448();
        matrices.method_22903();
        matrices.method_46416(x + TEXT_W / 2f - 16f, TOP + 14, 0f);
        matrices.method_22905(2f, 2f, 1f);
        ctx.method_51427(new class_1799(iconOf(p)), 0, 0);
        matrices.method_22909();

        int y = wrap(ctx, "Book: " + (p.demonic ? "The Grimoire" : "Book of Shadows"), x, TOP + 54);
        y = wrap(ctx, "Mana cost: " + p.manaCost, x, y);
        y = wrap(ctx, "Cooldown: " + SECONDS.format(p.cooldownTicks / 20.0) + "s", x, y);
        y = wrap(ctx, "Branches:", x, y + 6);
        for (PowerTree.Branch b : PowerTree.branches(p)) y = wrap(ctx, b.name(), x, y);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Reuses the scale and origin of the last frame drawn.
        int mx = (int) ((mouseX - originX) / scale);
        int my = (int) ((mouseY - originY) / scale);
        if (button == 0 && spread > 0 && inside(mx, my, 28)) { spread--; return true; }
        if (button == 0 && spread < maxSpread() && inside(mx, my, 348)) { spread++; return true; }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Scrolling down turns forward, up turns back.
        if (verticalAmount < 0) spread = Math.min(maxSpread(), spread + 1);
        else if (verticalAmount > 0) spread = Math.max(0, spread - 1);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_RIGHT) { spread = Math.min(maxSpread(), spread + 1); return true; }
        if (keyCode == GLFW.GLFW_KEY_LEFT) { spread = Math.max(0, spread - 1); return true; }
        return super.method_25404(keyCode, scanCode, modifiers);
    }
}
