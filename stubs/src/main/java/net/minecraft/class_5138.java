// Stand-in for Minecraft's StructureAccessor (class_5138): the structure starts placed in a world.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_5138 {
    private final List<class_3449> starts = new ArrayList<>();

    /** Starts whose box reaches into the chunk and whose structure passes the predicate. */
    public List<class_3449> method_41035(class_1923 pos, Predicate<class_3195> predicate) {
        List<class_3449> out = new ArrayList<>();
        for (class_3449 s : starts) {
            class_3341 b = s.method_14969();
            if (b.method_35415() <= pos.method_8327() && b.method_35418() >= pos.method_8326() && b.method_35417() <= pos.method_8329()
                    && b.method_35420() >= pos.method_8328() && predicate.test(s.method_16656())) out.add(s);
        }
        return out;
    }

    /** Stand-in helper: records a placed start. */
    public void addStart(class_3449 start) {
        starts.add(start);
    }
}
