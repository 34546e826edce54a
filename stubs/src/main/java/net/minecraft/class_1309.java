// Stand-in for Minecraft's LivingEntity (class_1309): health, attributes, status effects, damage, death, falling.
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.host.HostLog;

public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private float health;
    public class_1309 field_6274, field_6236;
    public int field_6230, lastAttackTime;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = class_5132.DEFAULTS.get(type);
        if (defaults != null) defaults.values.forEach((a, v) -> method_5996(a).method_6192(v));
        health = method_6063();
    }

    public static class_5132.class_5133 method_26827() {
        return new class_5132.class_5133().method_26867(class_5134.field_23716).method_26867(class_5134.field_23719)
                .method_26867(class_5134.field_47760);
    }

    /** Attributes missing from the defaults are made on first use at their default value. */
    public class_1324 method_5996(class_6880<class_1320> attribute) {
        // Minecraft instead gives null here for an attribute the entity lacks, and reading such a
        // value throws.
        return attributes.computeIfAbsent(attribute, class_1324::new);
    }
    public double method_45325(class_6880<class_1320> attribute) { return method_5996(attribute).method_6194(); }

    public float method_6032() { return health; }
    public void method_6033(float health) { this.health = Math.max(0, Math.min(health, method_6063())); }
    public float method_6063() { return (float) method_45325(class_5134.field_23716); }
    public void method_6025(float amount) { if (health > 0) method_6033(health + amount); }
    @Override public boolean method_5805() { return super.method_5805() && health > 0; }
    @Override public boolean method_5863() { return !method_31481(); }

    /**
     * A weaker or shorter effect is refused here; Minecraft keeps a longer, weaker one hidden
     * under the stronger one, to take over when it ends.
     */
    public boolean method_6092(class_1293 effect) {
        class_1293 old = effects.get(effect.method_5579());
        if (old != null && (old.method_5578() > effect.method_5578()
                || old.method_5578() == effect.method_5578() && old.method_5584() >= effect.method_5584())) return false;
        effects.put(effect.method_5579(), effect);
        return true;
    }
    public Collection<class_1293> method_6026() { return effects.values(); }
    public boolean method_6059(class_6880<class_1291> effect) { return effects.containsKey(effect); }
    public class_1293 method_6112(class_6880<class_1291> effect) { return effects.get(effect); }
    public boolean method_6016(class_6880<class_1291> effect) { return effects.remove(effect) != null; }
    public boolean method_6012() { boolean had = !effects.isEmpty(); effects.clear(); return had; }

    public class_1309 method_6065() { return field_6274; }
    public int method_6117() { return field_6230; }
    public class_1309 method_6052() { return field_6236; }
    public int method_6083() { return lastAttackTime; }
    public void method_6015(class_1309 attacker) { field_6274 = attacker; field_6230 = field_6012; }

    /** Living things a mob may pick as a target: alive, not spectating, not in creative. */
    public boolean method_18395(class_1309 target) {
        // Difficulty is not checked here; on peaceful, Minecraft refuses players as targets.
        return target != this && target.method_5805() && !(target instanceof class_1657 p && (p.method_7325() || p.method_7337()));
    }

    public boolean method_5679(class_1282 source) { return false; }

    /** Saves health and attribute base values (by attribute id). */
    @Override
    public void method_5652(class_2487 nbt) {
        // Status effects are neither saved nor loaded here, unlike Minecraft.
        class_2487 at = new class_2487();
        attributes.forEach((a, i) -> at.method_10548(id(a), (float) i.method_6201()));
        nbt.method_10566("Attributes", at);
        nbt.method_10548("Health", health);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        class_2487 at = nbt.method_10562("Attributes");
        attributes.forEach((a, i) -> { if (at.method_10545(id(a))) i.method_6192(at.method_10583(id(a))); });
        if (nbt.method_10545("Health")) method_6033(nbt.method_10583("Health"));
    }

    private static String id(class_6880<class_1320> a) { return String.valueOf(class_7923.field_41190.method_10221(a.comp_349())); }

    /**
     * No armor, resistance or hurt cooldown applies here, so every hit takes its full amount;
     * Minecraft reduces it and, during the cooldown, counts only what exceeds the last hit.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || !method_5805() || method_5679(source)) return false;
        if (source.fire && (field_5961.method_19946() || method_6059(class_1294.field_5918))) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        if (source.method_5529() instanceof class_1309 a) {
            method_6015(a);
            a.field_6236 = this;
            a.lastAttackTime = a.field_6012;
        }
        method_6033(health - amount);
        sound(health > 0 ? method_6011(source) : method_6002());
        if (health <= 0) method_6078(source);
        return true;
    }

    /** Prints the death and removes the entity; a player instead gets up again where it fell, healed and without effects. */
    public void method_6078(class_1282 source) {
        class_1297 a = source.method_5529();
        HostLog.print("[death] " + class_7923.field_41177.method_10221(field_5961) + " " + method_5477().getString()
                + " by " + source.method_5525() + (a != null ? " from " + a.method_5477().getString() : ""));
        if (!(this instanceof class_1657)) method_31472();
        else {
            method_6033(method_6063());
            method_6012();
            field_5956 = 0;
        }
    }

    private void sound(class_3414 sound) {
        if (sound != null) method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), sound, class_3419.field_15248, 1f, 1f);
    }
    protected class_3414 method_6011(class_1282 source) { return null; }
    protected class_3414 method_6002() { return null; }

    public class_1799 method_5998(class_1268 hand) { return class_1799.field_8037; }
    public void method_6122(class_1268 hand, class_1799 stack) {}
    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }
    public class_1799 method_6079() { return class_1799.field_8037; }

    @Override
    public void method_5773() {
        effects.values().removeIf(e -> --e.duration <= 0);
        if (field_5956 > 0 && field_5956 % 20 == 0 && !method_37908().field_9236) method_5643(method_48923().method_48813(), 1);
        if (!method_37908().field_9236 && method_5805()) aiStep();
        super.method_5773();
    }

    /** Stand-in helper: the mob's thinking for this tick (goals, targets, navigation). */
    protected void aiStep() {}

    /** Moves by its velocity, stopping at blocks one axis at a time, then slows down and falls. */
    @Override
    protected void physics() {
        double[] d = {field_18276.field_1352, field_18276.field_1351, field_18276.field_1350};
        double x = method_23317(), y = method_23318(), z = method_23321();
        field_5976 = false;
        field_5952 = false;
        if (d[0] != 0 && blockedAt(x + d[0], y, z)) { d[0] = 0; field_5976 = true; }
        x += d[0];
        if (d[2] != 0 && blockedAt(x, y, z + d[2])) { d[2] = 0; field_5976 = true; }
        z += d[2];
        if (blockedAt(x, y + d[1], z)) {
            double floor = Math.ceil(y + d[1]);
            if (d[1] < 0 && floor < y && !blockedAt(x, floor, z)) y = floor;
            field_5952 = d[1] < 0;
            d[1] = 0;
        }
        y += d[1];
        method_5814(x, y, z);
        // Horizontal speed is scaled by 0.6 each tick here, on the ground or in the air; Minecraft
        // uses 0.91 in the air and the block's slipperiness times 0.91 on the ground.
        field_18276 = new class_243(d[0] * 0.6, (d[1] - gravity()) * 0.98, d[2] * 0.6);
    }

    /** Stand-in helper: how much faster it falls each tick. */
    protected double gravity() { return 0.08; }
}
