// Stand-in for Minecraft's AbstractBlock (class_4970) and its AbstractBlockState (class_4971): what a block state answers.
package net.minecraft;

import java.util.Map;

public abstract class class_4970 {
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
            super(block, values);
        }

        public class_2248 method_26204() {
            return field_24739;
        }

        public boolean method_27852(class_2248 block) {
            return field_24739 == block;
        }

        public boolean method_26215() {
            return field_24739 == class_2246.field_10124;
        }

        /** Every block with a collision box is a full cube here. */
        public boolean method_26212(class_1922 world, class_2338 pos) {
            return field_24739.solid;
        }

        public boolean method_45474() {
            return field_24739.replaceable;
        }

        /** No fluid blocks exist in the stand-in world. */
        public class_3610 method_26227() {
            return class_3610.EMPTY;
        }

        public boolean method_26164(class_6862<class_2248> tag) {
            return class_3481.contains(tag, field_24739);
        }
    }
}
