// Stand-in for Minecraft's CollisionView (class_1941): every block is a full cube, so collisions are the boxes of solid blocks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public interface class_1941 extends class_1922 {
    /** Boxes of the solid blocks overlapping the box. */
    default Iterable<class_238> method_20812(class_1297 entity, class_238 box) {
        List<class_238> out = new ArrayList<>();
        for (int x = (int) Math.floor(box.field_1323); x < Math.ceil(box.field_1320); x++)
            for (int y = (int) Math.floor(box.field_1322); y < Math.ceil(box.field_1325); y++)
                for (int z = (int) Math.floor(box.field_1321); z < Math.ceil(box.field_1324); z++)
                    if (method_8320(new class_2338(x, y, z)).method_26204().solid) out.add(new class_238(x, y, z, x + 1, y + 1, z + 1));
        return out;
    }

    default boolean method_17892(class_1297 entity) {
        return !method_20812(entity, entity.method_5829()).iterator().hasNext();
    }
}
