// Stand-in for Minecraft's World (class_1937): blocks kept in a map over the generated terrain, the entity list,
// time, difficulty, sounds and explosions (printed through HostLog).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.host.HostLog;

public abstract class class_1937 implements class_1936, class_1924 {
    public static final class_5321<class_1937> field_25179 = key("overworld"), field_25180 = key("the_nether");
    /** Chunks within this many chunks of a player count as loaded. */
    static final int LOADED_RADIUS = 8;

    public boolean field_9236;
    public final class_5819 field_9229 = class_5819.method_43047();
    protected final class_5321<class_1937> key;
    protected final class_2794 terrain;
    /** Blocks changed from the generated terrain, by packed position. */
    private final Map<Long, class_2680> changed = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    protected long time;
    protected class_1267 difficulty = class_1267.field_5802;
    private class_8109 damageSources;

    protected class_1937(class_5321<class_1937> key, class_2794 terrain) {
        this.key = key;
        this.terrain = terrain;
    }

    private static class_5321<class_1937> key(String path) {
        return class_5321.method_29179(class_7924.field_41223, class_2960.method_60656(path));
    }

    private static long pack(int x, int y, int z) {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    @Override
    public int method_31607() {
        return terrain.bottom;
    }

    @Override
    public int method_31600() {
        return terrain.top;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        int x = pos.method_10263(), y = pos.method_10264(), z = pos.method_10260();
        class_2680 s = changed.get(pack(x, y, z));
        return s != null ? s : terrain.blockAt(x, y, z);
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // Flags are ignored and neighbours get no updates; in range it returns true even when the
        // state is unchanged, where Minecraft returns false.
        if (pos.method_10264() < method_31607() || pos.method_10264() >= method_31600()) return false;
        changed.put(pack(pos.method_10263(), pos.method_10264(), pos.method_10260()), state);
        return true;
    }

    /** Stand-in helper: the live entities (the list itself; removed ones are pruned each tick). */
    public List<class_1297> entityList() {
        return entities;
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        entity.method_51502(this);
        // A duplicate is not added again but still gives true, while Minecraft's server world
        // answers false for an entity whose UUID it already holds.
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    @Override
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities)
            if (type.isInstance(e) && !e.method_31481() && e.method_5829().method_994(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }

    @Override
    public List<? extends class_1657> method_18456() {
        return ofType(class_1657.class);
    }

    /** Stand-in helper: the live entities of a class. */
    protected <T> List<T> ofType(Class<T> type) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities) if (type.isInstance(e) && !e.method_31481()) out.add(type.cast(e));
        return out;
    }

    @Override
    public boolean method_8393(int chunkX, int chunkZ) {
        for (class_1657 p : method_18456())
            if (Math.abs(((int) Math.floor(p.method_23317()) >> 4) - chunkX) <= LOADED_RADIUS
                    && Math.abs(((int) Math.floor(p.method_23321()) >> 4) - chunkZ) <= LOADED_RADIUS) return true;
        return false;
    }

    public class_5819 method_8409() {
        return field_9229;
    }

    public long method_8510() {
        return time;
    }

    @Override
    public class_1267 method_8407() {
        return difficulty;
    }

    /** Stand-in helper for /difficulty. */
    public void setDifficulty(class_1267 difficulty) {
        this.difficulty = difficulty;
    }

    public class_8109 method_48963() {
        if (damageSources == null) damageSources = new class_8109(method_30349());
        return damageSources;
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        // Only prints a line; the excluded player, category, volume and pitch are ignored, where
        // Minecraft sends the sound to nearby players.
        HostLog.print("[sound] " + sound.method_14833() + " at " + at(x, y, z));
    }

    public class_1927 method_8437(class_1297 entity, double x, double y, double z, float power, class_7867 source) {
        class_1927 explosion = new class_1927(this, entity, x, y, z, power);
        // The source argument is ignored here.
        HostLog.print("[explosion] power " + power + " at " + at(x, y, z));
        explosion.method_8348();
        return explosion;
    }

    /** Stand-in helper: a position as the console prints it. */
    public static String at(double x, double y, double z) {
        return String.format(Locale.ROOT, "%.1f %.1f %.1f", x, y, z);
    }

    /** What set off an explosion. */
    public enum class_7867 { field_40888 }
}
