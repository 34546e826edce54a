/*
 * Defines a hostile demon whose health, attack damage, speed and experience reward are picked from
 * three-entry tables by tier, with the tier clamped to 1–3. Its goals include a class_1366 goal at
 * speed 1.2 and a PowerCastGoal built with this entity. castPowerAt, from PowerUser, forwards to
 * MobPowers.tryCast with the raw tier and this entity's own cooldown map, which method_5773 lowers
 * by one per call when field_9236 is false. Its targets include villagers, both witch entity
 * kinds, and any player whose path is not DEMON.
 */
package com.example.charmed.entity;

import com.example.charmed.MobPowers;
import com.example.charmed.Path;
import com.example.charmed.PlayerPowers;
import com.example.charmed.Power;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class HostileDemonEntity extends class_1588 implements PowerUser {

    /**
     * Stored as given, so getTier and castPowerAt see out-of-range values that only applyTier
     * clamps.
     */
    private final int tier;
    private final Map<Power, Integer> cooldowns = new EnumMap<>(Power.class);

    public HostileDemonEntity(class_1299<? extends HostileDemonEntity> type, class_1937 world, int tier) {
        super(type, world);
        this.tier = tier;
        // Runs after super, so the tier tables override the base values from createAttributes.
        applyTier();
    }

    public int getTier() { return tier; }

    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23721, 4.0)
                .method_26868(class_5134.field_23717, 32.0);
    }

    private void applyTier() {
        // The clamp maps the tier to index 0–2, so tier 0 uses tier 1 stats and tier 5 uses tier 3
        // stats. For example, tier 2 gives 40 health, 7 damage, 0.32 speed and 15 xp.
        int idx = Math.max(1, Math.min(3, this.tier)) - 1;
        double[] hp = {20, 40, 80};
        double[] dmg = {4, 7, 12};
        double[] spd = {0.30, 0.32, 0.34};
        int[] xp = {5, 15, 40};
        method_5996(class_5134.field_23716).method_6192(hp[idx]);
        method_5996(class_5134.field_23721).method_6192(dmg[idx]);
        method_5996(class_5134.field_23719).method_6192(spd[idx]);
        // Current health is set after the maximum so the demon starts at full health under the new
        // maximum.
        method_6033((float) hp[idx]);
        this.field_6194 = xp[idx];
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2, false));
        this.field_6201.method_6277(3, new PowerCastGoal(this));
        this.field_6201.method_6277(5, new class_1394(this, 0.9));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(7, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]).method_6318(new Class[0]));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1646.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this, HostileWitchEntity.class, true));
        // Shares priority 3 with the HostileWitchEntity goal above.
        this.field_6185.method_6277(3, new class_1400<>(this, WitchNpcEntity.class, true));
        this.field_6185.method_6277(4, new class_1400<>(this, class_1657.class, 10, true, false, this::isEnemyPlayer));
    }

    private boolean isEnemyPlayer(class_1309 entity) {
        if (!(entity instanceof class_1657 p)) return false;
        Path path = PlayerPowers.getPath(p.method_5667());
        // Any value other than DEMON, null included, makes the player a target.
        return path != Path.DEMON;
    }

    @Override
    public boolean castPowerAt(class_1309 target) {
        // The boolean from tryCast is returned to the caller, whereas the NPC entities'
        // method_7105 discards it.
        return MobPowers.tryCast(this, target, tier, true, cooldowns);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236) {
            // Each cooldown is clamped at 0, so an entry never goes negative however long the
            // demon lives.
            cooldowns.replaceAll((k, v) -> Math.max(0, v - 1));
        }
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15072;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14964;
    }
}
