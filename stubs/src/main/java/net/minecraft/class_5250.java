// Stand-in for Minecraft's MutableText (class_5250): plain content, appended siblings and formatting.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String content;
    private final List<class_2561> siblings = new ArrayList<>();
    /** Formatting kept for whoever draws the text; printing ignores it. */
    public final List<class_124> formats = new ArrayList<>();

    class_5250(String content) { this.content = content; }

    public class_5250 method_10852(class_2561 t) { siblings.add(t); return this; }

    public class_5250 method_27693(String s) { return method_10852(class_2561.method_43470(s)); }

    public class_5250 method_27692(class_124 f) { formats.add(f); return this; }

    public class_5250 method_27695(class_124... f) { formats.addAll(List.of(f)); return this; }

    @Override
    public String getString() {
        StringBuilder b = new StringBuilder(content);
        for (class_2561 t : siblings) b.append(t.getString());
        return b.toString();
    }

    @Override
    public String toString() { return getString(); }
}
