// Stand-in for Minecraft's DefaultSkinHelper (class_1068): picks a default skin from a UUID's hash.
package net.minecraft;

import java.util.UUID;

public class class_1068 {
    private static final String[] NAMES = {"alex", "ari", "efe", "kai", "makena", "noor", "steve", "sunny", "zuri"};

    public static class_8685 method_4648(UUID id) {
        int i = Math.floorMod(id.hashCode(), NAMES.length * 2);
        boolean slim = i < NAMES.length;
        String path = "textures/entity/player/" + (slim ? "slim/" : "wide/") + NAMES[i % NAMES.length] + ".png";
        return new class_8685(class_2960.method_60655("minecraft", path),
                slim ? class_8685.class_7920.field_41122 : class_8685.class_7920.field_41123);
    }
}
