// Stand-in for Minecraft's Heightmap (class_2902): the heightmap types, each with the blocks it counts.
package net.minecraft;

import java.util.function.Predicate;

public class class_2902 {
    public enum class_2903 {
        /** Blocks that stop movement (no leaves exist in the stand-in world). */
        field_13203(s -> s.method_26204().solid);

        private final Predicate<class_2680> field_16568;

        class_2903(Predicate<class_2680> blocks) {
            this.field_16568 = blocks;
        }

        public Predicate<class_2680> method_16402() {
            return field_16568;
        }
    }
}
