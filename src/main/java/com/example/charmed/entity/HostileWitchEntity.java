/*
 * Defines a hostile witch whose maximum health, speed and experience reward come from three-entry
 * tables by tier, with the tier clamped to 1–3; unlike HostileDemonEntity, it sets no damage
 * value. method_7105 calls MobPowers.tryCast with false where the demon classes pass true. Each
 * method_5773 call made when field_9236 is false lowers every cooldown by one and runs a countdown
 * that calls MobPowers.healFriend first after 20 calls and then every 10. It targets both demon
 * entity kinds and the demon NPC, and non-witch players only when world difficulty is not
 * field_5801.
 */
package com.example.charmed.entity;

import com.example.charmed.MobPowers;
import com.example.charmed.Path;
import com.example.charmed.PlayerPowers;
import com.example.charmed.Power;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1381;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1603;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Hostile witch NPC. Casts witch powers at demons and non-witch players and
 * periodically tries to heal a friend. Stats scale with tier.
 */
public class HostileWitchEntity extends class_1314 implements class_1603 {

    /**
     * The stored value is not clamped: applyTier clamps its own copy, but tryCast and healFriend
     * get the raw tier.
     */
    private final int tier; // 1-3
    private final Map<Power, Integer> cooldowns = new EnumMap<>(Power.class);
    /**
     * Counts down to the next healFriend call; it starts at 20 and is reset to 10 after each call.
     */
    private int healCheck = 20;

    public HostileWitchEntity(class_1299<? extends HostileWitchEntity> type, class_1937 world, int tier) {
        super(type, world);
        this.tier = tier;
        applyTier();
    }

    public int getTier() { return tier; }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23721, 2.0)
                .method_26868(class_5134.field_23717, 32.0);
    }

    private void applyTier() {
        // A tier outside 1–3 is clamped; for example, tier 3 gives 80 health, 0.32 speed and 40
        // xp.
        int idx = Math.max(1, Math.min(3, this.tier)) - 1;
        double[] hp = {20, 40, 80};
        double[] spd = {0.28, 0.30, 0.32};
        int[] xp = {5, 15, 40};
        // No damage entry is set here, so attack damage keeps the 2.0 base from createAttributes.
        method_5996(class_5134.field_23716).method_6192(hp[idx]);
        method_5996(class_5134.field_23719).method_6192(spd[idx]);
        method_6033((float) hp[idx]);
        this.field_6194 = xp[idx];
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1381(this, 1.0, 30, 10.0f));
        this.field_6201.method_6277(5, new class_1394(this, 0.8));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(7, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]).method_6318(new Class[0]));
        this.field_6185.method_6277(2, new class_1400<>(this, HostileDemonEntity.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this, LesserDemonEntity.class, true));
        // Shares priority 3 with the LesserDemonEntity goal above.
        this.field_6185.method_6277(3, new class_1400<>(this, DemonNpcEntity.class, true));
        this.field_6185.method_6277(4, new class_1400<>(this, class_1657.class, 10, true, false, this::isEnemyPlayer));
    }

    private boolean isEnemyPlayer(class_1309 entity) {
        if (!(entity instanceof class_1657 p)) return false;
        Path path = PlayerPowers.getPath(p.method_5667());
        // Both conditions must hold, so while difficulty is field_5801 this goal never picks a
        // player, whatever their path. A null path counts as non-witch.
        return path != Path.WITCH
                && method_37908().method_8407() != class_1267.field_5801;
    }

    @Override
    public void method_7105(class_1309 target, float pullProgress) {
        // Passes false where both demon classes pass true; the result is discarded.
        MobPowers.tryCast(this, target, tier, false, cooldowns);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908().field_9236) return;
        cooldowns.replaceAll((k, v) -> Math.max(0, v - 1));
        // Pre-decrement: with 20 left, healFriend runs on the 20th call, and the reset to 10 makes
        // it run every 10th call after that. It receives the same cooldown map that tryCast uses.
        if (--healCheck <= 0) {
            healCheck = 10;
            MobPowers.healFriend(this, tier, cooldowns);
        }
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14645;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14820;
    }
}
