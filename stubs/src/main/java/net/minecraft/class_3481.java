// Stand-in for Minecraft's BlockTags (class_3481): the block tags src asks about, with their member block ids.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class class_3481 {
    private static final Map<class_6862<class_2248>, List<String>> MEMBERS = new HashMap<>();
    public static final class_6862<class_2248> field_21954 = method_15069("wart_blocks", "nether_wart_block", "warped_wart_block");
    public static final class_6862<class_2248> field_21955 = method_15069("crimson_stems", "crimson_stem", "stripped_crimson_stem", "crimson_hyphae", "stripped_crimson_hyphae");
    public static final class_6862<class_2248> field_21956 = method_15069("warped_stems", "warped_stem", "stripped_warped_stem", "warped_hyphae", "stripped_warped_hyphae");

    private static class_6862<class_2248> method_15069(String id, String... members) {
        class_6862<class_2248> tag = class_6862.method_40092(class_7923.field_41175.method_30517(), class_2960.method_60656(id));
        MEMBERS.put(tag, List.of(members));
        return tag;
    }

    /** Stand-in helper: whether the block's id is listed in the tag. */
    static boolean contains(class_6862<class_2248> tag, class_2248 block) {
        class_2960 id = class_7923.field_41175.method_10221(block);
        return id != null && id.method_12836().equals("minecraft") && MEMBERS.getOrDefault(tag, List.of()).contains(id.method_12832());
    }
}
