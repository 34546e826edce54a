package com.example.charmed;

import com.example.charmed.entity.CharmedFireball;
import com.example.charmed.entity.HostileWitchEntity;
import com.example.charmed.entity.IllusionEntity;
import com.example.charmed.entity.LesserDemonEntity;
import com.example.charmed.entity.WitchNpcEntity;

import java.util.Map;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * Powers cast by mobs: each side knows three, one per tier, cast with the book's base values.
 * Every mob keeps its own cooldown map and counts it down itself.
 */
public final class MobPowers {
    private MobPowers() {}

    /** Index k is the power learned at tier k + 1. */
    private static final Power[] DEMONIC = {Power.FIREBALL, Power.ENERGY_BALL, Power.LIGHTNING};
    private static final Power[] WITCH = {Power.TELEKINESIS, Power.FREEZE_TIME, Power.BLOWING_UP};

    /** Casts the highest known power that is off cooldown at the target. */
    public static boolean tryCast(class_1308 caster, class_1309 target, int tier, boolean demonic,
            Map<Power, Integer> cooldowns) {
        if (!(caster.method_37908() instanceof class_3218 world) || !target.method_5805()) return false;
        Power[] known = demonic ? DEMONIC : WITCH;
        // The tier comes unclamped: below 1 counts as 1, above 3 as 3.
        for (int i = Math.max(1, Math.min(3, tier)) - 1; i >= 0; i--) {
            Power power = known[i];
            // No entry and 0 both mean ready.
            if (cooldowns.getOrDefault(power, 0) > 0) continue;
            cast(world, caster, target, power);
            PowerEffects.play(world, caster, power);
            cooldowns.put(power, power.cooldownTicks);
            return true;
        }
        return false;
    }

    private static void cast(class_3218 world, class_1308 caster, class_1309 target, Power power) {
        class_243 eye = caster.method_33571();
        class_243 dir = target.method_33571().method_1020(eye).method_1029();
        switch (power) {
            case FIREBALL -> {
                var fireball = new CharmedFireball(world, caster, dir.method_1021(1.2), 5.0f);
                fireball.method_33574(eye.method_1019(dir.method_1021(1.5)));
                world.method_8649(fireball);
            }
            case ENERGY_BALL -> target.method_5643(world.method_48963().method_48815(caster, caster), 8.0f);
            case LIGHTNING -> {
                class_243 strike = target.method_19538();
                class_1538 bolt = class_1299.field_6112.method_5883(world);
                if (bolt != null) {
                    bolt.method_24203(strike.field_1352, strike.field_1351, strike.field_1350);
                    bolt.method_29498(true);
                    world.method_8649(bolt);
                }
                // Everything within 2.5 of the strike but the caster, summoned demons and illusions
                // takes 10 and burns, as from the book.
                for (class_1309 e : world.method_8390(class_1309.class,
                        new class_238(strike, strike).method_1014(2.5), e -> e != caster && e.method_5805()
                                && !(e instanceof LesserDemonEntity) && !(e instanceof IllusionEntity))) {
                    e.method_5643(world.method_48963().method_48815(caster, caster), 10.0f);
                    e.method_5639(3.0f);
                }
            }
            case TELEKINESIS -> {
                // The book's push and lift, along the line from caster to target.
                target.method_5762(dir.field_1352 * 2, 0.5, dir.field_1350 * 2);
                target.field_6037 = true;
            }
            case FREEZE_TIME -> {
                target.method_6092(new class_1293(class_1294.field_5909, 100, 10));
                target.method_6092(new class_1293(class_1294.field_5911, 100, 10));
                target.method_6092(new class_1293(class_1294.field_5912, 100, 0));
            }
            case BLOWING_UP -> world.method_8437(caster, target.method_23317(), target.method_23318(),
                    target.method_23321(), 2.5f, class_1937.class_7867.field_40888);
            default -> { }
        }
    }

    /** Heals the most hurt of the healer and the witches within 16 blocks by Healing's base 6. */
    public static void healFriend(class_1308 healer, int tier, Map<Power, Integer> cooldowns) {
        if (!(healer.method_37908() instanceof class_3218 world)) return;
        if (cooldowns.getOrDefault(Power.HEALING, 0) > 0) return;
        class_1309 best = null;
        float most = 0;
        // The box holds the healer too, so she may heal herself.
        for (class_1309 e : world.method_8390(class_1309.class, healer.method_5829().method_1014(16.0),
                e -> e.method_5805() && (e == healer || e instanceof HostileWitchEntity || e instanceof WitchNpcEntity))) {
            float missing = e.method_6063() - e.method_6032();
            if (missing > most) { most = missing; best = e; }
        }
        // No one hurt: no heal and no cooldown.
        if (best == null) return;
        best.method_6025(6.0f);
        world.method_14199(class_2398.field_11201, best.method_23317(), best.method_23318() + best.method_17682() + 0.2,
                best.method_23321(), 8, 0.4, 0.3, 0.4, 0.02);
        cooldowns.put(Power.HEALING, Power.HEALING.cooldownTicks);
    }
}
