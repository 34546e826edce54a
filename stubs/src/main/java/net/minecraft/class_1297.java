// Stand-in for Minecraft's Entity (class_1297): position, rotation, velocity, box, data tracker, NBT, removal.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private static int nextId;
    protected final class_1299<?> field_5961;
    public class_1937 field_6002;
    protected final class_2945 field_6011;
    private final int field_5986 = ++nextId;
    protected UUID field_6021 = UUID.randomUUID();
    public class_243 field_22467 = new class_243(0, 0, 0), field_18276 = new class_243(0, 0, 0);
    public float field_6031, field_5965;
    public boolean field_6037, field_5952, field_5976;
    public int field_6012, field_5956;
    private boolean removed, sneaking, nameVisible;
    private class_2561 customName;

    protected class_1297(class_1299<?> type, class_1937 world) {
        field_5961 = type;
        field_6002 = world;
        class_2945.class_9222 b = new class_2945.class_9222(this);
        method_5693(b);
        field_6011 = b.method_56911();
    }

    protected void method_5693(class_2945.class_9222 builder) {}

    /**
     * In this stub each tick moves the entity by its velocity; Minecraft's base entity tick does
     * not move it and leaves movement to subclasses.
     */
    public void method_5773() {
        field_6012++;
        if (field_5956 > 0) field_5956--;
        physics();
    }

    /** Stand-in helper: one tick of movement; plain entities fly straight by their velocity. */
    protected void physics() {
        if (field_18276.method_1027() > 0) method_33574(field_22467.method_1019(field_18276));
    }

    /** Stand-in helper: true if this entity's box, moved to x y z, overlaps a block. */
    protected boolean blockedAt(double x, double y, double z) {
        double w = method_17681() / 2 - 1e-3;
        return field_6002.method_20812(this, new class_238(new class_243(x - w, y + 1e-3, z - w),
                new class_243(x + w, y + method_17682() - 1e-3, z + w))).iterator().hasNext();
    }

    /** Stand-in helper: where the segment a-b first enters this entity's box grown by m, or null. */
    public class_243 rayHit(class_243 a, class_243 b, double m) {
        double w = method_17681() / 2 + m, t0 = 0, t1 = 1;
        double[] lo = {method_23317() - w, method_23318() - m, method_23321() - w};
        double[] hi = {method_23317() + w, method_23318() + method_17682() + m, method_23321() + w};
        double[] o = {a.field_1352, a.field_1351, a.field_1350};
        double[] d = {b.field_1352 - o[0], b.field_1351 - o[1], b.field_1350 - o[2]};
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1e-9) {
                if (o[i] < lo[i] || o[i] > hi[i]) return null;
            } else {
                double u = (lo[i] - o[i]) / d[i], v = (hi[i] - o[i]) / d[i];
                t0 = Math.max(t0, Math.min(u, v));
                t1 = Math.min(t1, Math.max(u, v));
                if (t0 > t1) return null;
            }
        }
        return a.method_1019(b.method_1020(a).method_1021(t0));
    }

    public boolean method_31481() { return removed; }
    public void method_31472() { removed = true; }
    public boolean method_5805() { return !removed; }
    public int method_5628() { return field_5986; }
    public UUID method_5667() { return field_6021; }
    public class_1937 method_37908() { return field_6002; }
    public void method_51502(class_1937 world) { field_6002 = world; }
    public class_1299<?> method_5864() { return field_5961; }
    public net.minecraft.server.MinecraftServer method_5682() { return field_6002 instanceof class_3218 w ? w.method_8503() : null; }
    public class_8109 method_48923() { return field_6002.method_48963(); }

    public class_243 method_19538() { return field_22467; }
    public double method_23317() { return field_22467.field_1352; }
    public double method_23318() { return field_22467.field_1351; }
    public double method_23321() { return field_22467.field_1350; }
    public void method_33574(class_243 pos) { field_22467 = pos; }
    public void method_5814(double x, double y, double z) { method_33574(new class_243(x, y, z)); }
    public void method_24203(double x, double y, double z) { method_5814(x, y, z); }
    public void method_5859(double x, double y, double z) { method_5814(x, y, z); }
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        field_6031 = yaw;
        field_5965 = pitch;
    }
    public class_1923 method_31476() {
        return new class_1923((int) Math.floor(method_23317()) >> 4, (int) Math.floor(method_23321()) >> 4);
    }
    public float method_36454() { return field_6031; }
    public float method_36455() { return field_5965; }
    public void method_36456(float yaw) { field_6031 = yaw; }
    public void method_36457(float pitch) { field_5965 = pitch; }
    /**
     * Ignores tickDelta in this stub; Minecraft interpolates pitch and yaw with it.
     */
    public class_243 method_5828(float tickDelta) {
        double p = Math.toRadians(method_36455()), y = Math.toRadians(-method_36454());
        return new class_243(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }
    public float method_5751() { return method_17682() * 0.85f; }
    public class_243 method_33571() { return method_19538().method_1031(0, method_5751(), 0); }
    /**
     * The fluids flag is ignored here, so the same fluid handling is always used; Minecraft
     * decides from that flag whether the ray stops at fluids.
     */
    public class_239 method_5745(double distance, float tickDelta, boolean fluids) {
        class_243 eye = method_33571();
        return field_6002.method_17742(new class_3959(eye, eye.method_1019(method_5828(tickDelta).method_1021(distance)),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
    }
    public double method_5858(class_1297 other) { return other.method_19538().method_1020(method_19538()).method_1027(); }

    public class_243 method_18798() { return field_18276; }
    public void method_18799(class_243 velocity) { field_18276 = velocity; }
    public void method_5762(double x, double y, double z) { field_18276 = field_18276.method_1031(x, y, z); }

    public class_4048 method_18377(class_4050 pose) { return field_5961.method_18386(); }
    public float method_17681() { return method_18377(class_4050.field_18076).comp_2185(); }
    public float method_17682() { return method_18377(class_4050.field_18076).comp_2186(); }
    public class_238 method_5829() { return method_18377(class_4050.field_18076).method_30757(method_19538()); }

    public boolean method_5643(class_1282 source, float amount) { return false; }
    public void method_5639(float seconds) { field_5956 = Math.max(field_5956, (int) (seconds * 20)); }
    public boolean method_7325() { return false; }
    public boolean method_5863() { return false; }
    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    public void method_5665(class_2561 name) { customName = name; }
    public void method_5880(boolean visible) { nameVisible = visible; }
    public class_2561 method_5477() { return customName != null ? customName : field_5961.method_5897(); }

    /** Writes the type id, position, uuid, custom name and the entity's own data. */
    public class_2487 method_5647(class_2487 nbt) {
        // Saves the position as three float tags, X, Y and Z, so double precision is lost;
        // Minecraft writes a Pos list of doubles plus velocity and rotation, which this stub
        // neither saves nor reloads.
        nbt.method_10582("id", String.valueOf(class_7923.field_41177.method_10221(field_5961)));
        nbt.method_10548("X", (float) method_23317());
        nbt.method_10548("Y", (float) method_23318());
        nbt.method_10548("Z", (float) method_23321());
        nbt.method_25927("UUID", field_6021);
        if (customName != null) nbt.method_10582("CustomName", customName.getString());
        method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        method_5814(nbt.method_10583("X"), nbt.method_10583("Y"), nbt.method_10583("Z"));
        if (nbt.method_25928("UUID")) field_6021 = nbt.method_25926("UUID");
        if (nbt.method_10545("CustomName")) customName = class_2561.method_43470(nbt.method_10558("CustomName"));
        method_5749(nbt);
    }

    public void method_5652(class_2487 nbt) {}
    public void method_5749(class_2487 nbt) {}
}
