/*
 * Draws a two-page book of one side's powers (demonic or not) and turns clicks, scrolling and keys
 * into page turns, power selection and skill-point spending. The book is a list of pages: page 0
 * is an index of every power on that side, and page k shows the k-th unlocked power's stats, XP
 * bar and skill tree. Each draw scales the book to fit the window, rebuilds the clickable boxes
 * and records the scale and origin that the click handler reuses to map the mouse into book
 * coordinates. Tree clicks only add to a per-power queue held by this screen, and pressing OK
 * sends the queue to the server.
 */
package com.example.charmed.client;

import com.example.charmed.CharmedPowersClient;
import com.example.charmed.Power;
import com.example.charmed.PowerTree;
import com.example.charmed.Progression;
import com.example.charmed.SelectPowerPayload;
import com.example.charmed.SpendPointPayload;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import org.lwjgl.glfw.GLFW;

public class BookScreen extends class_437 {
    /**
     * Size of the book texture and of the unscaled layout; every other coordinate in this class is
     * in this 384x240 space.
     */
    private static final int BOOK_W = 384;
    private static final int BOOK_H = 240;
    /**
     * Left edges of the two pages, each with a text column TEXT_W wide, so x + 72 is a page's
     * horizontal centre.
     */
    private static final int LEFT_X = 30;
    private static final int RIGHT_X = 210;
    private static final int TEXT_W = 144;
    private static final int TOP = 30;

    private static final int INK = 0xFF3B2A14;
    private static final int GOLD = 0xFFC9A227;
    private static final int GOLD_DARK = 0xFF8A6A12;
    private static final int GREEN = 0xFF1F5A33;
    private static final int RED = 0xFF7A1018;
    private static final int PENDING_GREEN = 0xFF2E7D32;
    private static final int WOOD = 0xFF6B4A2B;
    private static final int NODE_INK = 0xFF3B2A14;
    private static final int NODE_W = 32;
    private static final int NODE_H = 14;

    private enum Action { JUMP, NODE, OK, SELECT, PREV, NEXT }
    /**
     * Clickable box in book coordinates, with inclusive edges; power is null for the page arrows
     * and node is -1 unless the action is NODE.
     */
    private record Hit(int x1, int y1, int x2, int y2, Action action, Power power, int node) {}

    private final boolean demonic;
    private final class_2960 bookTexture;
    /**
     * Text colours picked once in the constructor, with a light set for the demonic book and a
     * dark set for the other.
     */
    private final int ink;
    private final int accent;
    private final int titleColor;
    private final int pendingText;
    private final int muted;

    /**
     * Index of the left page currently shown divided by two; spread s shows pages 2s and 2s + 1.
     */
    private int spread;
    /**
     * Queued but unsent ranks per power, one count per tree node, created on first use by
     * pendingFor. It lives only in this screen instance, so a new screen starts with nothing
     * queued.
     */
    private final Map<Power, int[]> pending = new EnumMap<>(Power.class);

    private float scale = 1f;
    private int originX = 0;
    private int originY = 0;
    /**
     * Rebuilt on every draw: hits holds the boxes left-click acts on, and nodeBoxes holds every
     * tree node so right-click can unqueue from nodes that can no longer take a rank.
     */
    private final List<Hit> hits = new ArrayList<>();
    private final List<Hit> nodeBoxes = new ArrayList<>();

    public BookScreen(boolean demonic) {
        super(class_2561.method_43470(demonic ? "The Grimoire" : "Book of Shadows"));
        this.demonic = demonic;
        this.ink = demonic ? 0xFFEDEDF2 : INK;
        this.accent = demonic ? 0xFFD9B84C : GOLD_DARK;
        this.titleColor = demonic ? 0xFFE56B6B : GREEN;
        this.pendingText = demonic ? 0xFF7BE08A : PENDING_GREEN;
        this.muted = demonic ? 0xFFA0A0AE : 0xFF8F8F9A;
        String chosen = demonic ? "textures/gui/book_grimoire.png" : "textures/gui/book_shadows.png";
        this.bookTexture = class_2960.method_60655("charmed_powers", chosen);
        // Opens on the spread holding the selected power. For example, if it is the third unlocked
        // power (index 2), its page is 3 and the spread is 1. A power that is not unlocked gives
        // indexOf -1, which is clamped to page 1 and spread 0.
        Power active = CharmedPowersClient.selected(demonic);
        int page = 1 + Math.max(0, unlocked().indexOf(active));
        this.spread = page / 2;
    }

    private List<Power> powersInBook() {
        List<Power> list = new ArrayList<>();
        for (Power p : Power.values()) {
            if (p.demonic == demonic) list.add(p);
        }
        return list;
    }

    private List<Power> unlocked() {
        List<Power> list = new ArrayList<>();
        for (Power p : powersInBook()) {
            if (ClientProgress.owned[p.ordinal()]) list.add(p);
        }
        return list;
    }

    /**
     * One index page plus one page per unlocked power.
     */
    private int pageCount() {
        return 1 + unlocked().size();
    }

    /**
     * Last spread whose left page exists. With 4 unlocked powers there are 5 pages, so maxSpread
     * is 2 and page 4 is drawn alone on the left.
     */
    private int maxSpread() {
        return (pageCount() - 1) / 2;
    }

    private int[] pendingFor(Power power) {
        return pending.computeIfAbsent(power, k -> new int[PowerTree.NODES]);
    }

    private static int sum(int[] values) {
        int total = 0;
        for (int v : values) total += v;
        return total;
    }

    // Node position on the current page: one column per branch, the third
    // branch down the middle.
    private int nodeLeft(int node, int pageX) {
        int branch = PowerTree.branchOf(node);
        // Columns of NODE_W 32 at offsets 3, 109 and 56; the middle one spans 56..88 and is
        // centred on x + 72, the trunk line.
        return branch == 0 ? pageX + 3 : branch == 1 ? pageX + 109 : pageX + 56;
    }

    // Tiers are stacked bottom-to-top; the middle column sits 20 higher.
    private int nodeTop(int node) {
        int branch = PowerTree.branchOf(node);
        int tier = PowerTree.tierOf(node);
        return branch == PowerTree.TRUNK ? 154 - 20 * tier : 174 - 20 * tier;
    }

    /**
     * Centres text that fits the 144-wide column. Wider text is shrunk to fit and left-aligned,
     * and it is moved down by (1 - s) * 4 so it stays near the line's vertical middle; for
     * example, w = 180 gives s = 0.8 and an offset of 0.8. The push/pop keeps the scale from
     * leaking into later drawing.
     */
    private void drawFitted(class_332 ctx, class_2561 text, int x, int y, int color) {
        int w = this.field_22793.method_27525(text);
        class_4587 m = ctx.method_51448();
        if (w <= TEXT_W) {
            ctx.method_51439(this.field_22793, text, x + (TEXT_W - w) / 2, y, color, false);
        } else {
            float s = TEXT_W / (float) w;
            m.method_22903();
            m.method_46416(x, y + (1f - s) * 4, 0);
            m.method_22905(s, s, 1f);
            ctx.method_51439(this.field_22793, text, 0, 0, color, false);
            m.method_22909();
        }
    }

    /**
     * Gold rule across the page with a gap at the centre filled by two overlapping rectangles
     * forming a small ornament.
     */
    private void divider(class_332 ctx, int x, int y) {
        int cx = x + 72;
        ctx.method_25294(x + 6, y, cx - 5, y + 1, GOLD);
        ctx.method_25294(cx + 5, y, x + TEXT_W - 6, y + 1, GOLD);
        ctx.method_25294(cx - 1, y - 2, cx + 1, y + 3, GOLD);
        ctx.method_25294(cx - 2, y - 1, cx + 2, y + 2, GOLD);
    }

    /**
     * Fourteen-pixel-high button drawn as a one-pixel border around a fill. The hover colour shows
     * only when enabled, and the label is centred horizontally.
     */
    private void button(class_332 ctx, String label, int x, int y, int w, boolean enabled, boolean hover) {
        ctx.method_25294(x, y, x + w, y + 14, enabled ? GOLD_DARK : 0xFF8F7F60);
        ctx.method_25294(x + 1, y + 1, x + w - 1, y + 14 - 1, enabled ? (hover ? 0xFFFFE08A : GOLD) : 0xFFB9A98A);
        ctx.method_51433(this.field_22793, label, x + (w - this.field_22793.method_1727(label)) / 2, y + 3, enabled ? INK : 0xFF7A6A4A, false);
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);

        // Fits the book into the window with an 8-pixel margin and never enlarges it. For example,
        // a 300-wide window gives 292 / 384 ≈ 0.76. The book is centred, and the mouse is mapped
        // back into unscaled book coordinates for hover tests.
        scale = Math.min(1f, Math.min((this.field_22789 - 8) / (float) BOOK_W, (this.field_22790 - 8) / (float) BOOK_H));
        originX = (int) ((this.field_22789 - BOOK_W * scale) / 2f);
        originY = (int) ((this.field_22790 - BOOK_H * scale) / 2f);
        int mx = (int) ((mouseX - originX) / scale);
        int my = (int) ((mouseY - originY) / scale);

        // The boxes are rebuilt from scratch so clicks match exactly what was last drawn.
        hits.clear();
        nodeBoxes.clear();
        // Re-clamped on every draw because maxSpread is recomputed from the owned flags and can be
        // smaller than when spread was last set.
        spread = Math.max(0, Math.min(maxSpread(), spread));

        class_4587 matrices = ctx.method_51448();
        matrices.method_22903();
        matrices.method_46416(originX, originY, 0);
        matrices.method_22905(scale, scale, 1f);

        ctx.method_25290(bookTexture, 0, 0, 0.0F, 0.0F, BOOK_W, BOOK_H, BOOK_W, BOOK_H);

        int left = spread * 2;
        drawPage(ctx, left, LEFT_X, mx, my);
        // Skipped on the last spread when the page count is odd.
        if (left + 1 < pageCount()) {
            drawPage(ctx, left + 1, RIGHT_X, mx, my);
        }

        if (spread > 0) arrow(ctx, "<", 28, mx, my, Action.PREV);
        if (spread < maxSpread()) arrow(ctx, ">", 348, mx, my, Action.NEXT);

        matrices.method_22909();
    }

    private void arrow(class_332 ctx, String label, int x, int mx, int my, Action action) {
        // Hover and hit box span x - 2..x + 10 and y 27..40 around the glyph drawn at (x + 2, 30).
        boolean hover = mx >= x - 2 && mx <= x + 10 && my >= 27 && my <= 40;
        ctx.method_51439(this.field_22793, class_2561.method_43470(label).method_27692(class_124.field_1067),
                x + 2, 30, hover ? GOLD : accent, false);
        hits.add(new Hit(x - 2, 27, x + 10, 40, action, null, -1));
    }

    private void drawPage(class_332 ctx, int pageIndex, int x, int mx, int my) {
        if (pageIndex == 0) {
            drawIndex(ctx, x, mx, my);
        } else {
            // Page k maps to the (k - 1)-th unlocked power, in enum order.
            drawPowerPage(ctx, unlocked().get(pageIndex - 1), x, mx, my);
        }
    }

    private void drawIndex(class_332 ctx, int x, int mx, int my) {
        drawFitted(ctx, class_2561.method_43470(demonic ? "The Grimoire" : "Book of Shadows").method_27692(class_124.field_1067), x, TOP, titleColor);
        divider(ctx, x, TOP + 12);

        List<Power> book = powersInBook();
        List<Power> known = unlocked();
        int y = TOP + 18;
        ctx.method_51433(this.field_22793, "Powers known: " + known.size() + " / " + book.size(), x, y, accent, false);
        y += 14;

        Power casting = CharmedPowersClient.selected(demonic);
        // Rows are taller in the demonic book. The hover band and the JUMP box cover the same
        // rectangle, from y - 2 to the next row's y - 2.
        int rowH = demonic ? 16 : 11;
        for (Power p : book) {
            int i = p.ordinal();
            // Locked powers appear only as "???" and get no hit box.
            if (!ClientProgress.owned[i]) {
                ctx.method_51433(this.field_22793, "???", x + 8, y, muted, false);
            } else {
                boolean hover = mx >= x - 2 && mx <= x + TEXT_W + 2 && my >= y - 2 && my < y + rowH - 2;
                if (hover) {
                    ctx.method_25294(x - 2, y - 2, x + TEXT_W + 2, y + rowH - 2, 0x33C9A227);
                }
                if (p == casting) {
                    ctx.method_51433(this.field_22793, ">", x, y, accent, false);
                }
                ctx.method_51433(this.field_22793, p.displayName, x + 8, y, ink, false);
                String lv = ClientProgress.level[i] >= Progression.MAX_LEVEL ? "MAX" : "Lv " + ClientProgress.level[i];
                int lvW = this.field_22793.method_1727(lv);
                ctx.method_51433(this.field_22793, lv, x + TEXT_W - lvW, y, accent, false);
                // A small gold square left of the level text marks a power with unspent points.
                if (ClientProgress.points[i] > 0) {
                    ctx.method_25294(x + TEXT_W - lvW - 7, y + 2, x + TEXT_W - lvW - 3, y + 6, GOLD);
                }
                hits.add(new Hit(x - 2, y - 2, x + TEXT_W + 2, y + rowH - 2, Action.JUMP, p, -1));
            }
            y += rowH;
        }
    }

    private static final DecimalFormat ONE_DECIMAL = new DecimalFormat("0.#");
    private static final DecimalFormat TWO_DECIMALS = new DecimalFormat("0.##");

    /**
     * Efficiency stats round to a whole number, and other stats use "0.#", which drops a trailing
     * zero. For example, a base of 4 with multiplier 1.15 gives "4.6", followed by the unit after
     * a space if the unit is not empty.
     */
    private static String statValue(PowerTree.Branch branch, double multiplier) {
        double value = branch.base() * multiplier;
        String number = branch.type() == PowerTree.BranchType.EFFICIENCY
                ? String.valueOf(Math.round(value)) : ONE_DECIMAL.format(value);
        return number + (branch.unit().isEmpty() ? "" : " " + branch.unit());
    }

    /**
     * The percentage is computed from the rank count alone, at 1.25% less per efficiency rank, 3%
     * less per cooldown rank and 5% more per rank for every other type. For example, 3 efficiency
     * ranks give "-3.75%" and 3 cooldown ranks give "-9%"; zero ranks give an empty string.
     */
    private static String percent(PowerTree.BranchType type, int ranks) {
        if (ranks == 0) return "";
        return switch (type) {
            case EFFICIENCY -> "-" + TWO_DECIMALS.format(1.25 * ranks) + "%";
            case COOLDOWN -> "-" + TWO_DECIMALS.format(3.0 * ranks) + "%";
            default -> "+" + TWO_DECIMALS.format(5.0 * ranks) + "%";
        };
    }

    private void drawPowerPage(class_332 ctx, Power power, int x, int mx, int my) {
        int i = power.ordinal();
        int level = ClientProgress.level[i], pts = ClientProgress.points[i];
        int[] committed = ClientProgress.ranks[i];
        int[] queued = pendingFor(power);
        // Points still free after the queue is subtracted; canAdd below tests this, so a node
        // cannot be queued once the queue uses up all the points.
        int avail = pts - sum(queued);
        // Tree clicks only queue points; they are sent when OK is pressed.
        // The tree shows committed + queued ranks, and queued points can be
        // taken back with right-click.
        int[] ranks = new int[PowerTree.NODES];
        for (int n = 0; n < PowerTree.NODES; n++) ranks[n] = committed[n] + queued[n];

        var branches = PowerTree.branches(power);

        drawFitted(ctx, class_2561.method_43470(power.displayName).method_27692(class_124.field_1067), x, TOP, titleColor);
        divider(ctx, x, TOP + 12);

        // Stats summary: one line per branch, showing the exact numeric value
        // and the percentage change from base.
        int y = TOP + 17;
        // Exactly three branches are read; the percentage is drawn in the pending colour when any
        // rank in that branch is queued.
        for (int b = 0; b < 3; b++) {
            var br = branches[b];
            int r = PowerTree.ranksInBranch(ranks, b);
            boolean gain = PowerTree.ranksInBranch(queued, b) > 0;
            String text = br.label() + " " + statValue(br, PowerTree.branchMultiplier(br.type(), r));
            String pct = percent(br.type(), r);
            ctx.method_51433(this.field_22793, text, x, y, ink, false);
            ctx.method_51433(this.field_22793, pct, x + TEXT_W - this.field_22793.method_1727(pct), y, gain ? pendingText : accent, false);
            y += 9;
        }
        y += 3;

        ctx.method_51433(this.field_22793, "Level " + level + " / " + Progression.MAX_LEVEL, x, y, ink, false);
        String pointsText = "Points: " + avail;
        ctx.method_51433(this.field_22793, pointsText, x + TEXT_W - this.field_22793.method_1727(pointsText), y,
                avail > 0 ? accent : muted, false);
        y += 10;

        boolean maxed = level >= Progression.MAX_LEVEL;
        int need = Progression.xpNeeded(level);
        int barW = 100, barH = 6;
        ctx.method_25294(x - 1, y - 1, x + barW + 1, y + barH + 1, GOLD_DARK);
        ctx.method_25294(x, y, x + barW, y + barH, 0xFFD9D4C0);
        // Filled in proportion to the XP earned toward the next level and capped at full; for
        // example, xp 30 of 120 fills 25 of 100 pixels. At max level, the bar is always full.
        int fill = maxed ? barW : Math.round(barW * Math.min(1f, ClientProgress.xp[i] / (float) need));
        ctx.method_25294(x, y, x + fill, y + barH, GOLD);
        String xpText = maxed ? "MAX" : ClientProgress.xp[i] + "/" + need;
        ctx.method_51433(this.field_22793, xpText, x + barW + 5, y - 1, ink, false);
        // Set aside here and drawn last, once the hovered node is known.
        int infoY = y + 10;

        // Skill tree: horizontal branches stemming from a vertical trunk, like
        // a forked tree.
        drawCanopy(ctx, x);
        int cx = x + 72;
        // Trunk from y 112 down past the lowest node, then a three-step flared base of roots.
        ctx.method_25294(cx - 2, 112, cx + 2, 176 + NODE_H + 2, WOOD);
        ctx.method_25294(cx - 6, 172 + NODE_H, cx + 6, 178 + NODE_H, WOOD);
        ctx.method_25294(cx - 10, 176 + NODE_H, cx - 6, 178 + NODE_H, WOOD);
        ctx.method_25294(cx + 6, 176 + NODE_H, cx + 10, 178 + NODE_H, WOOD);

        // branches out to each node
        for (int b = 0; b < 2; b++) {
            for (int t = 0; t < PowerTree.NODES_PER_LIMB; t++) {
                int node = PowerTree.nodeId(b, t);
                int nt = nodeTop(node);
                int nm = nt + NODE_H / 2;
                int color2 = ranks[node] > 0 ? GOLD : WOOD;
                if (b == 0) {
                    int lx = nodeLeft(node, x) + NODE_W;
                    ctx.method_25294(lx, nm - 1, cx - 9, nm + 1, color2);
                    ctx.method_25294(cx - 9, nm, cx - 6, nm + 3, color2);
                    ctx.method_25294(cx - 6, nm + 2, cx - 2, nm + 5, color2);
                } else {
                    int rx = nodeLeft(node, x);
                    ctx.method_25294(cx + 9, nm - 1, rx, nm + 1, color2);
                    ctx.method_25294(cx + 6, nm, cx + 9, nm + 3, color2);
                    ctx.method_25294(cx + 2, nm + 2, cx + 6, nm + 5, color2);
                }
            }
        }

        // detect hovered node
        int hover = -1;
        // Edges are inclusive and the last matching node wins.
        for (int n = 0; n < PowerTree.NODES; n++) {
            int nx = nodeLeft(n, x), nyy = nodeTop(n);
            if (mx >= nx && mx <= nx + NODE_W && my >= nyy && my <= nyy + NODE_H) hover = n;
        }

        // branch labels above each column
        for (int b = 0; b < 3; b++) {
            class_2561 label = class_2561.method_43470(branches[b].name()).method_27692(class_124.field_1067);
            int centre = b == 0 ? x + 3 + NODE_W / 2 : b == 1 ? x + 109 + NODE_W / 2 : cx;
            ctx.method_51439(this.field_22793, label, centre - this.field_22793.method_27525(label) / 2, 106, ink, false);
        }

        // nodes: rank boxes
        for (int n = 0; n < PowerTree.NODES; n++) {
            int b = PowerTree.branchOf(n), t = PowerTree.tierOf(n);
            int nx = nodeLeft(n, x), nyy = nodeTop(n);
            int max = PowerTree.maxRanks(n);
            boolean full = ranks[n] >= max;
            boolean hasRank = ranks[n] > 0;
            boolean gated = b == PowerTree.TRUNK && level < PowerTree.TRUNK_LEVELS[t];
            // Uses committed plus queued ranks and the points left after queueing, so queued
            // points count as spent for the tier and cap checks.
            boolean canAdd = avail > 0 && PowerTree.canAddRank(ranks, level, n);
            boolean isHover = n == hover;
            boolean hasQueued = queued[n] > 0;

            // Colour priority: full, then queued, then holding a rank, then addable, then locked.
            int border = full ? GOLD_DARK : hasQueued ? PENDING_GREEN : hasRank ? 0xFF4E7A2E : canAdd ? GOLD : 0xFF8F7F60;
            int fillNode = full ? GOLD : hasQueued ? 0xFFB9E39A : hasRank ? 0xFFA9CF7A : canAdd ? (isHover ? 0xFFFFE08A : 0xFFEEDFB0) : 0xFFB9A98A;
            ctx.method_25294(nx, nyy, nx + NODE_W, nyy + NODE_H, border);
            ctx.method_25294(nx + 1, nyy + 1, nx + NODE_W - 1, nyy + NODE_H - 1, fillNode);
            // Locked trunk nodes that have no rank show the level they need instead of their rank
            // count.
            String txt = (gated && !hasRank) ? "Lv " + PowerTree.TRUNK_LEVELS[t] : ranks[n] + "/" + max;
            int tColor = hasQueued ? PENDING_GREEN : (gated && !hasRank) ? 0xFF7A6A4A : INK;
            ctx.method_51433(this.field_22793, txt, nx + (NODE_W - this.field_22793.method_1727(txt)) / 2, nyy + 3, tColor, false);
            // Every node goes into nodeBoxes for right-click, but only addable ones go into hits,
            // so left-clicking any other node does nothing here.
            nodeBoxes.add(new Hit(nx, nyy, nx + NODE_W, nyy + NODE_H, Action.NODE, power, n));
            if (canAdd) hits.add(new Hit(nx, nyy, nx + NODE_W, nyy + NODE_H, Action.NODE, power, n));
        }

        ctx.method_51427(new class_1799(GuideScreen.iconOf(power)), cx - 8, 192);

        // contextual info line under the XP bar
        String info;
        // The hovered node's message follows the same order as its box state: addable, full,
        // level-gated, previous tier not full, otherwise no free point.
        if (hover >= 0) {
            int b = PowerTree.branchOf(hover), t = PowerTree.tierOf(hover);
            var br = branches[b];
            boolean full = ranks[hover] >= PowerTree.maxRanks(hover);
            boolean gated = b == PowerTree.TRUNK && level < PowerTree.TRUNK_LEVELS[t];
            boolean canAdd = avail > 0 && PowerTree.canAddRank(ranks, level, hover);
            String name = br.name() + " " + PowerTree.roman(t);
            if (canAdd) info = name + ": " + PowerTree.perRank(br);
            else if (full) info = name + ": fully upgraded";
            else if (gated) info = "Needs power level " + PowerTree.TRUNK_LEVELS[t];
            else if (t > 0 && ranks[PowerTree.nodeId(b, t - 1)] < PowerTree.maxRanks(PowerTree.nodeId(b, t - 1))) info = "Finish the previous upgrade first";
            else info = "Needs a skill point";
        } else if (sum(queued) > 0) {
            info = "Press OK to confirm " + sum(queued) + " point" + (sum(queued) == 1 ? "" : "s");
        } else if (ClientProgress.bonus[i]) {
            info = "New power earned from this tree";
        } else {
            info = "Next new power: " + PowerTree.totalRanks(committed) + " / " + PowerTree.TOTAL_RANKS;
        }
        ctx.method_51433(this.field_22793, info, x, infoY, accent, false);

        // Select button
        boolean active = CharmedPowersClient.selected(demonic) == power;
        // The selected power's button is drawn disabled and gets no hit box.
        int selW = 50, selX = x, selY = 192;
        boolean selHover = mx >= selX && mx <= selX + selW && my >= selY && my <= selY + 14;
        button(ctx, active ? "Selected" : "Select", selX, selY, selW, !active, selHover);
        if (!active) hits.add(new Hit(selX, selY, selX + selW, selY + 14, Action.SELECT, power, -1));

        // OK button — commits the queued points and sends one skill packet per node
        int okW = 38, okX = x + TEXT_W - okW, okY = 192;
        boolean canOk = sum(queued) > 0;
        boolean okHover = mx >= okX && mx <= okX + okW && my >= okY && my <= okY + 14;
        button(ctx, "OK", okX, okY, okW, canOk, okHover);
        if (canOk) hits.add(new Hit(okX, okY, okX + okW, okY + 14, Action.OK, power, -1));
    }

    /**
     * Translucent ellipse of leaves, 71 by 44, centred on the trunk at y 144, drawn one pixel row
     * at a time. Each row's half-width is 71 * sqrt(1 - (dy / 44)^2), so it is 71 at the centre
     * and 0 at the top and bottom rows.
     */
    private void drawCanopy(class_332 ctx, int x) {
        int cx = x + 72, cy = 144, rx = 71, ry = 44;
        int leaf = demonic ? 0x30A04848 : 0x305E9A3C;
        for (int dy = -ry; dy <= ry; dy++) {
            double t = dy / (double) ry;
            int half = (int) Math.round(rx * Math.sqrt(1 - t * t));
            ctx.method_25294(cx - half, cy + dy, cx + half, cy + dy + 1, leaf);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Uses the scale and origin saved by the last draw, so clicks match the layout as last
        // rendered.
        int mx = (int) ((mouseX - originX) / scale);
        int my = (int) ((mouseY - originY) / scale);
        // Right-click removes one queued point from the node under the cursor, and the points
        // queued on the tiers above it, which need it full. Committed ranks are never removed here.
        if (button == 1) {
            for (Hit box : nodeBoxes) {
                // Only the first matching box with a queued rank acts, and it removes one rank at
                // a time. A right-click with nothing to unqueue falls through to the parent
                // handler.
                if (inside(box, mx, my) && pendingFor(box.power())[box.node()] > 0) {
                    pendingFor(box.power())[box.node()]--;
                    int b = PowerTree.branchOf(box.node());
                    for (int t = PowerTree.tierOf(box.node()) + 1; t < PowerTree.nodesIn(b); t++) pendingFor(box.power())[PowerTree.nodeId(b, t)] = 0;
                    return true;
                }
            }
        }
        if (button == 0) {
            // The first hit containing the point wins and the click is consumed; hits are in draw
            // order, so a page's boxes come before the arrows.
            for (Hit hit : hits) {
                if (!inside(hit, mx, my)) continue;
                switch (hit.action()) {
                    case PREV -> spread = Math.max(0, spread - 1);
                    case NEXT -> spread = Math.min(maxSpread(), spread + 1);
                    // Opens the spread holding that power's page, using the same page-to-spread
                    // rule as the constructor, and also selects the power.
                    case JUMP -> {
                        int page = 1 + unlocked().indexOf(hit.power());
                        spread = page / 2;
                        choose(hit.power());
                    }
                    case SELECT -> choose(hit.power());
                    case OK -> confirm(hit.power());
                    // Adds one queued rank. The box exists only if the node was addable on the
                    // last draw, and the next draw recomputes what is still allowed.
                    case NODE -> pendingFor(hit.power())[hit.node()]++;
                }
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    private static boolean inside(Hit hit, int mx, int my) {
        return mx >= hit.x1() && mx <= hit.x2() && my >= hit.y1() && my <= hit.y2();
    }

    /**
     * Sends the selection to the server as the power's ordinal and updates the client-side
     * selection right away, without waiting for a reply.
     */
    private void choose(Power power) {
        ClientPlayNetworking.send(new SelectPowerPayload(power.ordinal()));
        CharmedPowersClient.setSelected(power);
    }

    /**
     * Sends one payload per node that has a queue, carrying the power ordinal, node index and
     * count, then clears that node's queue. The next draw then shows only committed ranks until
     * the client progress changes.
     */
    private void confirm(Power power) {
        int[] queued = pendingFor(power);
        for (int n = 0; n < PowerTree.NODES; n++) {
            if (queued[n] > 0) {
                ClientPlayNetworking.send(new SpendPointPayload(power.ordinal(), n, queued[n]));
                queued[n] = 0;
            }
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Scrolling down turns forward and scrolling up turns back, clamped to the valid spreads;
        // the event is always consumed, even at either end.
        if (verticalAmount < 0) spread = Math.min(maxSpread(), spread + 1);
        else if (verticalAmount > 0) spread = Math.max(0, spread - 1);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Arrow keys and A/D turn pages with the same clamping as the arrows.
        if (keyCode == GLFW.GLFW_KEY_RIGHT || keyCode == GLFW.GLFW_KEY_D) {
            spread = Math.min(maxSpread(), spread + 1);
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_LEFT || keyCode == GLFW.GLFW_KEY_A) {
            spread = Math.max(0, spread - 1);
            return true;
        }
        // The null check on field_22787 guards the chained lookup. A key matched by field_1822's
        // method_1417 calls method_25419 and is consumed, and any other key goes to the parent
        // handler.
        if (this.field_22787 != null && this.field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
            this.method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }
}
