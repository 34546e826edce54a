// Stand-in for Minecraft's VerticalBlockSample (class_4966): a generated column from startY up; air outside it.
package net.minecraft;

public class class_4966 implements class_6557 {
    private final int field_28105;
    private final class_2680[] field_23143;

    public class_4966(int startY, class_2680[] states) {
        this.field_28105 = startY;
        this.field_23143 = states;
    }

    @Override
    public class_2680 method_32892(int y) {
        int i = y - field_28105;
        return i < 0 || i >= field_23143.length ? class_2246.field_10124.method_9564() : field_23143[i];
    }
}
