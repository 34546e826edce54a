/*
 * Casts the selected power when a player uses the book, on the side where world.field_9236 is not
 * set. The use handler checks the path and book kind, folds upgrade multipliers and the Power of
 * Three boost into a Scale record, checks mana, then dispatches to one private method per power.
 * Each power method returns whether the cast took effect; only then are mana spent, the item
 * cooldown set, effects played and XP granted. findLookTarget, energyBall and lightning share one
 * targeting pattern: a block raycast that bounds an entity search along the look segment.
 */
package com.example.charmed;

import com.example.charmed.entity.CharmedFireball;
import com.example.charmed.entity.DemonVariant;
import com.example.charmed.entity.IllusionEntity;
import com.example.charmed.entity.LesserDemonEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3966;

/**
 * One power book, witch or demonic.  Selection and mana are per-player;
 * cooldowns use the player's item cooldowns for this item.
 */
public class PowerBookItem extends class_1792 {

    /**
     * Which book this item is; it must match the player's path, and it picks which selection list
     * getSelected reads.
     */
    private final boolean demonic;

    public PowerBookItem(class_1792.class_1793 settings, boolean demonic) {
        super(settings);
        this.demonic = demonic;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Everything below, including mana and cooldown changes, runs only when field_9236 is not
        // set.
        if (world.field_9236) return class_1271.method_22427(stack);

        // Sneaking never casts
        if (player.method_5715()) {
            return class_1271.method_22430(stack);
        }

        UUID id = player.method_5667();
        Path path = PlayerPowers.getPath(id);
        if (path == Path.NONE) {
            // No path chosen yet, so there is nothing to cast
            return class_1271.method_22430(stack);
        }
        // A path of the other kind only gets a message naming whom this book serves; nothing is
        // spent.
        if (path.isDemonic() != demonic) {
            player.method_7353(class_2561.method_43470(
                            demonic ? "The Grimoire answers only to demons."
                                    : "The Book of Shadows answers only to witches."),
                    true);
            return class_1271.method_22431(stack);
        }

        Power power = PlayerPowers.getSelected(id, demonic);

        // The Power of Three boosts damage, range and duration by half,
        // and halves mana cost and cooldown
        boolean trio = PowerOfThree.isActive(player);
        float trioBoost = trio ? PowerOfThree.POWER_MULT : 1.0f;
        // Each factor is the power's upgrade multiplier for that branch times the trio boost. The
        // trio flag is kept too, so illusion, fireball and conjure can add an extra copy.
        Scale scale = new Scale(
                trioBoost * (float) Progression.multiplier(id, power, PowerTree.BranchType.DAMAGE),
                trioBoost * (float) Progression.multiplier(id, power, PowerTree.BranchType.RANGE),
                trioBoost * (float) Progression.multiplier(id, power, PowerTree.BranchType.DURATION),
                trio);
        double efficiency = Progression.multiplier(id, power, PowerTree.BranchType.EFFICIENCY);
        // Cost rounds up: a base of 35 with efficiency 0.9 gives ceil(31.5) = 32.
        int manaCost = (int) Math.ceil(power.manaCost * efficiency * (trio ? PowerOfThree.COST_MULT : 1.0));
        double coolT = Progression.multiplier(id, power, PowerTree.BranchType.COOLDOWN)
                * (trio ? PowerOfThree.COOLDOWN_MULT : 1.0);
        // Cooldown truncates toward zero: 100 ticks at 0.85 gives 85.
        int cooldown = (int) (power.cooldownTicks * coolT);

        // Mana is checked before casting, so an unaffordable power has no effect and starts no
        // cooldown.
        if (PlayerPowers.getMana(id) < manaCost) {
            player.method_7353(class_2561.method_43470("Not enough mana!"), true);
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15008, class_3419.field_15248, 0.5f, 1.2f);
            return class_1271.method_22431(stack);
        }

        // A switch expression over the enum must cover every constant, so adding a Power without a
        // case here stops the code compiling.
        boolean ok = switch (power) {
            case TELEKINESIS     -> telekinesis(world, player, scale);
            case ORBING          -> orb(world, player, scale);
            case FREEZE_TIME     -> freezeTime(world, player, scale);
            case PREMONITION     -> premonition(world, player, scale);
            case LEVITATION      -> levitation(player, scale);
            case ASTRAL_PROJECTION -> astralProjection(player, scale);
            case BLOWING_UP      -> blowingUp(world, player, scale);
            case HEALING         -> healing(world, player, scale);
            case DEFLECTION      -> deflection(player, scale);
            case INVISIBILITY    -> invisibility(player, scale);
            case SHIELDING       -> shielding(player, scale);
            case ILLUSION        -> illusion(world, player, scale);
            case FIREBALL        -> fireball(world, player, scale);
            case ENERGY_BALL     -> energyBall(world, player, scale);
            case SHIMMER         -> shimmer(world, player, scale);
            case FEAR            -> fear(world, player, scale);
            case LIGHTNING       -> lightning(world, player, scale);
            case CONJURE         -> conjure(world, player, scale);
        };

        // A power that returns false (no target, no safe spot, already at full health and so on)
        // costs no mana, starts no cooldown and earns no XP.
        if (ok) {
            PlayerPowers.spend(id, manaCost);
            player.method_7357().method_7906(this, cooldown);

            if (world instanceof class_3218 sw) {
                PowerEffects.play(sw, player, power);
                if (trio) PowerOfThree.castEffects(sw, player);
            }

            // Astral projection shows no cast message. The other powers report the mana left after
            // spending, and levitation adds a hint on how to land.
            if (power != Power.ASTRAL_PROJECTION) {
                String tag = trio ? "Power of Three!  " : "";
                String hint = power == Power.LEVITATION ? "  |  Shift to land" : "";
                player.method_7353(class_2561.method_43470(tag + power.displayName
                        + "  |  Mana: " + (int) PlayerPowers.getMana(id) + hint), true);
            }
            if (player instanceof class_3222 sp) {
                Progression.gainXp(sp, power);
            }
        }
        // The same result is returned whether or not the cast succeeded.
        return class_1271.method_22427(stack);
    }

    /** Per-cast upgrade scaling, computed from the caster's trees. */
    private record Scale(float damage, float range, float duration, boolean trio) {}

    // ---- the powers ----------------------------------------------------

    private boolean telekinesis(class_1937 world, class_1657 player, Scale s) {
        // Push every living thing roughly in front of you along your look direction
        class_243 look = player.method_5828(1f);
        // The search box is the player's box grown by 8 blocks times range each way, e.g. 12 at
        // range 1.5.
        var targets = world.method_8390(class_1309.class,
                player.method_5829().method_1014(8 * s.range()),
                e -> e != player && e.method_5805());
        for (class_1309 e : targets) {
            class_243 toEntity = e.method_19538().method_1020(player.method_19538()).method_1029();
            // look is a unit vector and toEntity is normalized, so a dot product above 0.5 keeps
            // targets within about 60 degrees of the look direction.
            if (toEntity.method_1026(look) > 0.5) {
                // The horizontal push follows the look's x and z at 2 per range unit. The upward
                // 0.5 per range unit is the same whatever the pitch.
                e.method_5762(look.field_1352 * 2 * s.range(), 0.5 * s.range(),
                        look.field_1350 * 2 * s.range());
                e.field_6037 = true;
            }
        }
        return true; // casts even if nothing was pushed
    }

    private boolean orb(class_1937 world, class_1657 player, Scale s) {
        // Reach is 30 blocks times range; with no safe spot the cast fails and nothing is spent.
        class_243 spot = SafeTeleport.find(world, player, 30.0 * s.range());
        if (spot == null) {
            player.method_7353(class_2561.method_43470("No safe place to orb!"), true);
            return false;
        }
        // Only a server player is moved, but the cast still counts as done.
        if (player instanceof class_3222 sp) {
            sp.method_5859(spot.field_1352, spot.field_1351, spot.field_1350);
        }
        return true;
    }

    private boolean freezeTime(class_1937 world, class_1657 player, Scale s) {
        // Lasts 100 ticks times duration, e.g. 150 at 1.5. The first two effects get amplifier 10,
        // the third 0.
        int ticks = (int) (100 * s.duration());
        for (class_1309 e : world.method_8390(class_1309.class,
                player.method_5829().method_1014(10 * s.range()),
                e -> e != player && e.method_5805())) {
            e.method_6092(new class_1293(
                    class_1294.field_5909, ticks, 10));
            e.method_6092(new class_1293(
                    class_1294.field_5911, ticks, 10));
            e.method_6092(new class_1293(
                    class_1294.field_5912, ticks, 0));
        }
        return true;
    }

    private boolean premonition(class_1937 world, class_1657 player, Scale s) {
        // Covers a wider radius than freezeTime, 24 blocks times range, for 200 ticks times
        // duration.
        int ticks = (int) (200 * s.duration());
        for (class_1309 e : world.method_8390(class_1309.class,
                player.method_5829().method_1014(24 * s.range()),
                e -> e != player && e.method_5805())) {
            e.method_6092(new class_1293(
                    class_1294.field_5912, ticks, 0));
        }
        return true;
    }

    private boolean levitation(class_1657 player, Scale s) {
        if (player instanceof class_3222 sp) {
            // Success is left to LevitationFlight.start; any other player type never casts this.
            return LevitationFlight.start(sp, s.range());
        }
        return false;
    }

    private boolean astralProjection(class_1657 player, Scale s) {
        if (player instanceof class_3222 sp) {
            // Lasts 200 ticks times duration, e.g. 300 at 1.5.
            return AstralProjection.start(sp, (int) (200 * s.duration()));
        }
        return false;
    }

    private boolean blowingUp(class_1937 world, class_1657 player, Scale s) {
        // Explode wherever the player is looking, up to 30 blocks away.
        // Too close to the eye and the cast fails.
        class_239 hit = player.method_5745(30, 1f, false);
        class_243 pos = hit.method_17784();
        // The minimum distance grows with blast size: damage 1 gives max(4, 3.5) = 4 blocks, and
        // damage 2 gives 7 blocks for an explosion of power 5.
        double minDistance = Math.max(4, 3.5 * s.damage());
        if (pos.method_1022(player.method_33571()) < minDistance) {
            player.method_7353(class_2561.method_43470("Too close!"), true);
            return false;
        }
        world.method_8437(null,
                pos.field_1352, pos.field_1351, pos.field_1350, 2.5f * s.damage(),
                class_1937.class_7867.field_40888);
        return true;
    }

    private boolean healing(class_1937 world, class_1657 player, Scale s) {
        class_1309 target = findLookTarget(world, player, 20);
        // With nobody in sight, the caster heals themself.
        if (target == null) target = player;
        // A target already at max health fails the cast, so no mana is used.
        if (target.method_6032() >= target.method_6063()) {
            player.method_7353(class_2561.method_43470("Already at full health!"), true);
            return false;
        }
        // Heals 6 per damage unit, e.g. 9 at 1.5; the particles appear 0.2 above the target's
        // height.
        target.method_6025(6 * s.damage());
        if (world instanceof class_3218 sw) {
            sw.method_14199(class_2398.field_11201,
                    target.method_23317(), target.method_23318() + target.method_17682() + 0.2,
                    target.method_23321(), 8, 0.4, 0.3, 0.4, 0.02);
        }
        return true;
    }

    /**
     * The living entity the player is looking at within range, ignoring
     * summoned demons and illusions.
     */
    private class_1309 findLookTarget(class_1937 world,
                                      class_1657 player, double range) {
        class_243 start = player.method_33571();
        class_243 look = player.method_5828(1f);
        // The block raycast runs first, so the entity search ends at the first wall and creatures
        // behind it can't be chosen.
        class_239 blockHit = world.method_17742(
                new class_3959(start, start.method_1019(look.method_1021(range)),
                        class_3959.class_3960.field_17558,
                        class_3959.class_242.field_1348, player));
        class_243 end = blockHit.method_17784();
        // The candidate box is the player's box stretched along the ray and grown by 1 block;
        // range * range is a squared-distance limit.
        class_238 box = player.method_5829()
                .method_18804(end.method_1020(start)).method_1014(1.0);
        class_3966 hit =
                class_1675.method_18075(player,
                        start, end, box,
                        e -> !e.method_7325() && e.method_5863() && e != player
                                && e instanceof class_1309
                                && !(e instanceof LesserDemonEntity)
                                && !(e instanceof IllusionEntity),
                        range * range);
        // No hit, or a hit on a non-living entity, gives null.
        if (hit != null && hit.method_17782() instanceof class_1309 living) {
            return living;
        }
        return null;
    }

    private boolean deflection(class_1657 player, Scale s) {
        // Lasts 120 ticks times duration with a radius of 6 blocks times range; success is left to
        // DeflectionShield.start.
        return DeflectionShield.start(player.method_5667(),
                (int) (120 * s.duration()), 6.0 * s.range());
    }

    private boolean invisibility(class_1657 player, Scale s) {
        // 600 ticks times duration: 30 s at 20 TPS with duration 1.
        player.method_6092(new class_1293(class_1294.field_5905,
                (int) (600 * s.duration()), 0, false, false, true));
        return true;
    }

    private boolean shielding(class_1657 player, Scale s) {
        // Lasts 400 ticks times duration, with ShieldBubble.RADIUS scaled by range.
        return ShieldBubble.start(player.method_5667(),
                (int) (400 * s.duration()), ShieldBubble.RADIUS * s.range());
    }

    private boolean illusion(class_1937 world, class_1657 player, Scale s) {
        if (!(world instanceof class_3218 sw)) return false;
        // The Power of Three makes a third copy
        double[] offsets = s.trio()
                ? new double[]{-2.0, 0.0, 2.0} : new double[]{-1.5, 1.5};
        // Copies last 400 ticks times duration.
        int lifetime = (int) (400 * s.duration());
        List<IllusionEntity> copies = new ArrayList<>();
        for (double dx : offsets) {
            var copy = CharmedPowers.ILLUSION.method_5883(world);
            // A failed create skips that copy instead of failing the whole cast.
            if (copy == null) continue;
            // Copies stand on the caster's x axis at the offsets. The centre copy of a trio cast
            // moves 1.5 on z so it doesn't stand inside the caster.
            copy.method_5808(
                    player.method_23317() + dx, player.method_23318(),
                    player.method_23321() + (dx == 0 ? 1.5 : 0), player.method_36454(), 0);
            copy.setCopyOf(player.method_5667());
            copy.setLifetime(lifetime);
            copy.method_5971();
            world.method_8649(copy);
            sw.method_14199(class_2398.field_11203,
                    copy.method_23317(), copy.method_23318() + 1.0, copy.method_23321(), 10, 0.3, 0.6, 0.3, 0.02);
            copies.add(copy);
        }
        // The cast fails only if every create failed.
        if (copies.isEmpty()) return false;

        // Anyone we're fighting comes for the copies instead
        List<class_1308> hunters =
                world.method_8390(class_1308.class,
                        player.method_5829().method_1014(16.0),
                        m -> m.method_5968() == player);
        // Hunters are shared out round-robin: three hunters and two copies give copies 0, 1, 0.
        // The 16-block search radius does not scale with range.
        int i = 0;
        for (var hunter : hunters) {
            hunter.method_5980(copies.get(i++ % copies.size()));
        }
        return true;
    }

    private boolean fireball(class_1937 world, class_1657 player, Scale s) {
        class_243 look = player.method_5828(1f);
        // The Power of Three fans out into three fireballs
        float[] angles = s.trio()
                ? new float[]{-0.2f, 0.0f, 0.2f} : new float[]{0.0f};
        for (float angle : angles) {
            // Each angle turns the look vector by that amount, fanning ±0.2 around the centre shot
            // in a trio cast.
            class_243 dir = look.method_1024(angle);
            var fireball = new CharmedFireball(
                    world, player, dir.method_1021(1.2), 5.0f * s.damage());
            // Each ball carries 5 damage per damage unit and spawns 1.5 blocks ahead of the eye
            // along its own direction.
            fireball.method_33574(player.method_33571().method_1019(dir.method_1021(1.5)));
            world.method_8649(fireball);
        }
        return true;
    }

    private boolean energyBall(class_1937 world, class_1657 player, Scale s) {
        if (!(world instanceof class_3218 sw)) return false;

        // Find whatever the crosshair is on: blocks first, then entities
        // along the same segment.
        class_243 start = player.method_33571();
        class_243 look = player.method_5828(1f);
        // Range 25 and damage 8, each times its factor.
        double range = 25 * s.range();
        float damage = 8.0f * s.damage();

        class_239 block = world.method_17742(
                new class_3959(start, start.method_1019(look.method_1021(range)),
                        class_3959.class_3960.field_17558,
                        class_3959.class_242.field_1348, player));
        class_243 end = block.method_17784();

        class_3966 hit =
                class_1675.method_18075(player,
                        start, end,
                        player.method_5829().method_18804(end.method_1020(start)).method_1014(1.0),
                        e -> !e.method_7325() && e.method_5863() && e != player,
                        range * range);
        // Any entity hit, living or not, moves the trail end to the hit point; only a living
        // target takes damage.
        if (hit != null) {
            end = hit.method_17784();
            if (hit.method_17782() instanceof class_1309 target) {
                // A target with an active deflection shield sends the full damage back to the
                // caster, with the target named as the source.
                if (DeflectionShield.isActive(target.method_5667())) {
                    // Reflected back at the caster
                    player.method_5643(world.method_48963().method_48815(target, target),
                            damage);
                    sw.method_14199(
                            class_2398.field_11205,
                            target.method_23317(), target.method_23318() + 1.0, target.method_23321(),
                            12, 0.3, 0.4, 0.3, 0.2);
                    world.method_43128(null, target.method_23317(), target.method_23318(),
                            target.method_23321(), class_3417.field_15150,
                            class_3419.field_15248, 1f, 1.2f);
                } else {
                    target.method_5643(world.method_48963().method_48815(player, player),
                            damage);
                }
            }
        }

        // Particle trail from the eye to the impact point
        class_243 trail = end.method_1020(start);
        // Two particles per block: a 10-block trail gives 20 steps, and max(1, ...) keeps one step
        // when the end is at the eye.
        int steps = Math.max(1, (int) (trail.method_1033() * 2));
        for (int i = 1; i <= steps; i++) {
            // i starts at 1, so the first particle sits one step out from the eye and the last at
            // the end point.
            class_243 p = start.method_1019(trail.method_1021((double) i / steps));
            sw.method_14199(class_2398.field_29644,
                    p.field_1352, p.field_1351 - 0.2, p.field_1350, 1, 0, 0, 0, 0);
        }
        return true;
    }

    private boolean shimmer(class_1937 world, class_1657 player, Scale s) {
        // Needs both a server player and a server world; otherwise the cast fails at no cost.
        if (!(player instanceof class_3222 sp)
                || !(world instanceof class_3218 sw)) return false;
        // Shorter reach than orbing: 10 blocks times range.
        class_243 spot = SafeTeleport.find(world, player, 10.0 * s.range());
        if (spot == null) {
            player.method_7353(class_2561.method_43470("No safe place to shimmer!"), true);
            return false;
        }
        // Departure particles spawn before the teleport, so they mark the old spot.
        sw.method_14199(class_2398.field_11237,
                player.method_23317(), player.method_23318() + 1, player.method_23321(), 15, 0.3, 0.5, 0.3, 0.02);
        sp.method_5859(spot.field_1352, spot.field_1351, spot.field_1350);
        sw.method_14199(class_2398.field_11237,
                spot.field_1352, spot.field_1351 + 1, spot.field_1350, 15, 0.3, 0.5, 0.3, 0.02);
        return true;
    }

    private boolean conjure(class_1937 world, class_1657 player, Scale s) {
        if (!(world instanceof class_3218 sw)) return false;
        // Each demon takes the next variant from a shuffled list; the
        // Power of Three summons a third.
        double[] offsets = s.trio()
                ? new double[]{-2.0, 0.0, 2.0} : new double[]{-1.5, 1.5};
        // The lifetime, 800 ticks times duration, goes both to applyVariant and to the effect
        // added below.
        int lifetime = (int) (800 * s.duration());
        List<DemonVariant> looks =
                new ArrayList<>(List.of(DemonVariant.values()));
        // Shuffling on each cast varies which variants appear; if there are fewer variants than
        // demons, i++ % size reuses them.
        Collections.shuffle(looks);
        int i = 0;
        for (double dx : offsets) {
            var demon = CharmedPowers.LESSER_DEMON.method_5883(world);
            if (demon == null) continue;
            demon.method_5808(player.method_23317() + dx, player.method_23318(),
                    player.method_23321() + (dx == 0 ? 1.5 : 0), player.method_36454(), 0);
            demon.method_6170(player);
            // Demon strength follows the damage factor.
            demon.applyVariant(looks.get(i++ % looks.size()), lifetime, s.damage());
            demon.method_5971();
            demon.method_6092(new class_1293(
                    class_1294.field_5918, lifetime, 0));
            world.method_8649(demon);
            sw.method_14199(class_2398.field_11240,
                    demon.method_23317(), demon.method_23318() + 0.5, demon.method_23321(), 20, 0.3, 0.4, 0.3, 0.02);
        }
        return true;
    }

    private boolean fear(class_1937 world, class_1657 player, Scale s) {
        if (!(player instanceof class_3222 sp)
                || !(world instanceof class_3218 sw)) return false;
        // Lasts 160 ticks times duration over FearEffect.RADIUS times range; the return value is
        // treated as a count of entities reached.
        int entities = FearEffect.cast(sw, sp,
                (int) (160 * s.duration()), FearEffect.RADIUS * s.range());
        // A cast that reaches no one fails, so no mana or cooldown is used.
        if (entities == 0) {
            player.method_7353(class_2561.method_43470("No one to frighten!"), true);
            return false;
        }
        return true;
    }

    private boolean lightning(class_1937 world, class_1657 player, Scale s) {
        if (!(world instanceof class_3218 sw)) return false;
        class_243 start = player.method_33571();
        class_243 look = player.method_5828(1f);
        // Reach is 40 times range, found the same way as in energyBall: a block raycast, then an
        // entity search along that segment.
        double range = 40 * s.range();
        class_239 block = world.method_17742(
                new class_3959(start, start.method_1019(look.method_1021(range)),
                        class_3959.class_3960.field_17558,
                        class_3959.class_242.field_1348, player));
        class_243 end = block.method_17784();
        class_3966 hit =
                class_1675.method_18075(player,
                        start, end,
                        player.method_5829().method_18804(end.method_1020(start)).method_1014(1.0),
                        e -> !e.method_7325() && e.method_5863() && e != player,
                        range * range);
        // Strikes the entity hit point if there is one, otherwise the end of the block raycast.
        class_243 strike = hit != null ? hit.method_17784() : end;

        class_1538 bolt = class_1299.field_6112.method_5883(world);
        // If the bolt can't be created, the cast fails before any area damage.
        if (bolt == null) return false;
        bolt.method_24203(strike.field_1352, strike.field_1351, strike.field_1350);
        bolt.method_29498(true);
        world.method_8649(bolt);

        // Damage everything near the strike point, sparing summoned demons
        // and illusions
        class_1282 source = world.method_48963()
                .method_48815(player, player);
        // A zero-size box at the strike grown by 2.5 each way, a 5-block cube, bounds the damage
        // area.
        for (class_1309 e : world.method_8390(class_1309.class,
                new class_238(strike, strike).method_1014(2.5),
                e -> e != player && e.method_5805()
                        && !(e instanceof LesserDemonEntity)
                        && !(e instanceof IllusionEntity))) {
            // 10 damage per damage unit, e.g. 15 at 1.5.
            e.method_5643(source, 10.0f * s.damage());
            e.method_5639(3.0f);
        }
        return true;
    }
}
