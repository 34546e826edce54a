// Stand-in for Minecraft's TextRenderer (class_327): measures and wraps text in java.awt's sans-serif font.
package net.minecraft;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.util.ArrayList;
import java.util.List;

public class class_327 {
    static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 9);
    private static final FontRenderContext FRC = new FontRenderContext(null, false, false);
    public int method_1727(String text) { return (int) Math.ceil(FONT.getStringBounds(text, FRC).getWidth()); }

    public int method_27525(class_5348 text) { return method_1727(text.getString()); }

    public int method_30880(class_5481 text) { return method_1727(text.string()); }

    /** Greedy word wrap; a word wider than the line stays whole on its own line. */
    public List<class_5481> method_1728(class_5348 text, int width) {
        List<class_5481> lines = new ArrayList<>();
        for (String para : text.getString().split("\n", -1)) {
            String line = "";
            for (String word : para.split(" ")) {
                String next = line.isEmpty() ? word : line + " " + word;
                if (!line.isEmpty() && method_1727(next) > width) {
                    lines.add(line(line));
                    next = word;
                }
                line = next;
            }
            lines.add(line(line));
        }
        return lines;
    }

    private static class_5481 line(String s) { return () -> s; }
}
