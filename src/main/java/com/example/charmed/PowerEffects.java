/*
 * Plays server-side particles and sounds when a power is cast. play first emits an aura one block
 * above the entity, picking the particle type by the power's demonic flag. A switch then adds a
 * per-power signature: most cases play a sound plus particles, several play only a sound, and
 * LIGHTNING plays only particles. Any power without a case gets the aura alone. Every sound goes
 * through sound(), which plays at the entity's coordinates in one fixed sound category.
 */
package com.example.charmed;

import net.minecraft.class_1297;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class PowerEffects {
    /** Universal cast FX: an aura burst over the caster plus a signature effect per power. */
    public static void play(class_3218 world, class_1297 entity, Power power) {
        // Demonic powers use field_22248 and all others use field_11211; the position and other
        // arguments are the same for both.
        class_2394 aura = power.demonic ? class_2398.field_22248 : class_2398.field_11211;
        world.method_14199(aura, entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(), 14, 0.5, 0.7, 0.5, 0.02);
        switch (power) {
            case TELEKINESIS -> {
                sound(world, entity, class_3417.field_14545, 0.8F, 1.4F);
                // Traces the line of sight: the eye position plus the look vector times i for i =
                // 1..6, lowered by 0.3, gives six small puffs stepping outward along the gaze.
                class_243 eye = entity.method_33571(), look = entity.method_5828(1.0F);
                for (int i = 1; i <= 6; i++)
                    world.method_14199(class_2398.field_11204, eye.field_1352 + look.field_1352 * i, eye.field_1351 + look.field_1351 * i - 0.3,
                        eye.field_1350 + look.field_1350 * i, 2, 0.1, 0.1, 0.1, 0.01);
            }
            case ORBING -> {
                // ORBING plays the mod's own sound from CharmedPowers rather than a built-in one
                // from class_3417.
                sound(world, entity, CharmedPowers.ORBING_SOUND, 1.0F, 1.0F);
                world.method_14199(class_2398.field_11207, entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(), 30, 0.4, 0.8, 0.4, 0.15);
            }
            case FREEZE_TIME -> {
                sound(world, entity, class_3417.field_14703, 1.0F, 1.5F);
                // Places 48 points spaced 2π/48 (7.5 degrees) apart on a circle of radius 6 around
                // the entity, 0.3 above its y. For example, i = 12 gives angle π/2, which puts the
                // point at x, z + 6.
                for (int i = 0; i < 48; i++) {
                    double angle = i * Math.PI * 2 / 48;
                    world.method_14199(class_2398.field_28013, entity.method_23317() + Math.cos(angle) * 6, entity.method_23318() + 0.3,
                        entity.method_23321() + Math.sin(angle) * 6, 2, 0.1, 0.3, 0.1, 0.01);
                }
            }
            case PREMONITION -> {
                sound(world, entity, class_3417.field_15119, 1.0F, 1.0F);
                world.method_14199(class_2398.field_11215, entity.method_23317(), entity.method_23318() + 1.2, entity.method_23321(), 40, 1.0, 1.0, 1.0, 0.5);
            }
            case LEVITATION -> {
                sound(world, entity, class_3417.field_38370, 1.0F, 0.9F);
                world.method_14199(class_2398.field_11204, entity.method_23317(), entity.method_23318(), entity.method_23321(), 15, 0.4, 0.1, 0.4, 0.02);
                world.method_14199(class_2398.field_11207, entity.method_23317(), entity.method_23318() + 0.5, entity.method_23321(), 10, 0.3, 0.5, 0.3, 0.02);
            }
            case ASTRAL_PROJECTION -> {
                sound(world, entity, class_3417.field_14812, 1.0F, 0.6F);
                world.method_14199(class_2398.field_23114, entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(), 25, 0.4, 0.8, 0.4, 0.05);
            }
            // BLOWING_UP, HEALING, ENERGY_BALL and SHIMMER play only a sound here, with no
            // particles.
            case BLOWING_UP -> sound(world, entity, class_3417.field_14917, 1.0F, 0.8F);
            case HEALING -> sound(world, entity, class_3417.field_14627, 1.0F, 1.4F);
            case INVISIBILITY -> {
                sound(world, entity, class_3417.field_14738, 1.0F, 1.2F);
                world.method_14199(class_2398.field_11249, entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(), 30, 0.4, 0.8, 0.4, 0.05);
            }
            case SHIELDING -> {
                sound(world, entity, class_3417.field_14891, 1.0F, 1.0F);
                // Places 24 points at 15-degree steps on a circle of radius 5, 0.2 above the
                // entity's y.
                for (int i = 0; i < 24; i++) {
                    double angle = i * Math.PI * 2 / 24;
                    world.method_14199(class_2398.field_11207, entity.method_23317() + Math.cos(angle) * 5, entity.method_23318() + 0.2,
                        entity.method_23321() + Math.sin(angle) * 5, 1, 0, 0.05, 0, 0);
                }
            }
            case ILLUSION -> {
                sound(world, entity, class_3417.field_14941, 1.0F, 0.9F);
                world.method_14199(class_2398.field_11203, entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(), 25, 0.8, 0.8, 0.8, 0.03);
            }
            case FEAR -> {
                sound(world, entity, class_3417.field_14713, 0.7F, 0.5F);
                world.method_14199(class_2398.field_23114, entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(), 40, 1.5, 0.8, 1.5, 0.05);
            }
            // LIGHTNING is the one case that makes no sound call.
            case LIGHTNING -> world.method_14199(class_2398.field_29644, entity.method_23317(), entity.method_23318() + 1.2, entity.method_23321(), 15, 0.4, 0.4, 0.4, 0.1);
            case DEFLECTION -> {
                sound(world, entity, class_3417.field_14941, 1.0F, 1.2F);
                world.method_14199(class_2398.field_11207, entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(), 20, 0.6, 0.8, 0.6, 0.05);
            }
            case FIREBALL -> {
                sound(world, entity, class_3417.field_14970, 1.0F, 0.9F);
                // The particle spot is the eye position moved 1.2 look vectors forward, then
                // lowered by 0.2 when spawning.
                class_243 spot = entity.method_33571().method_1019(entity.method_5828(1.0F).method_1021(1.2));
                world.method_14199(class_2398.field_11240, spot.field_1352, spot.field_1351 - 0.2, spot.field_1350, 10, 0.1, 0.1, 0.1, 0.03);
            }
            // The low volume of 0.4 and high pitch of 1.8 keep this cue quiet and sharp.
            case ENERGY_BALL -> sound(world, entity, class_3417.field_14865, 0.4F, 1.8F);
            case SHIMMER -> sound(world, entity, class_3417.field_14879, 0.8F, 1.6F);
            case CONJURE -> {
                sound(world, entity, class_3417.field_15193, 1.0F, 0.8F);
                world.method_14199(class_2398.field_22246, entity.method_23317(), entity.method_23318() + 0.5, entity.method_23321(), 30, 1.2, 0.3, 1.2, 0.03);
            }
            // Powers without a case land here and show only the aura spawned above.
            default -> { }
        }
    }

    /**
     * Takes volume before pitch, which is the opposite order from chime in PowerOfThree.
     */
    private static void sound(class_3218 world, class_1297 entity, class_3414 sound, float volume, float pitch) {
        world.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), sound, class_3419.field_15248, volume, pitch);
    }

}
