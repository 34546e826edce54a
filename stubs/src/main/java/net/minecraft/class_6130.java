// Stand-in for Minecraft's StructurePiecesHolder (class_6130): collects the pieces a structure position adds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_6130 {
    final List<class_3443> pieces = new ArrayList<>();

    public void method_35462(class_3443 piece) {
        pieces.add(piece);
    }
}
