/*
 * Defines a tamed demon mob whose variant index lives in synced tracked data and whose lifetime
 * counts down on the server. applyVariant rewrites the base attributes, health, name and lifetime
 * from a DemonVariant. The tick then removes the demon with a particle burst when the counter
 * reaches zero. Variant index and remaining ticks are written to NBT and read back, so both
 * survive a reload. Breeding is shut off because no child is produced and no item counts as food.
 */
package com.example.charmed.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1321;
import net.minecraft.class_1347;
import net.minecraft.class_1350;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1403;
import net.minecraft.class_1406;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1924;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * A tameable lesser demon that follows and defends its owner, attacks hostile monsters,
 * and only lives for a limited number of ticks before dissipating.
 */
public class LesserDemonEntity extends class_1321 {

    /** Tracked data: integer index of the current {@link DemonVariant}. */
    private static final class_2940<Integer> VARIANT =
            class_2945.method_12791(LesserDemonEntity.class, class_2943.field_13327);

    /** Ticks remaining until the demon dissipates. */
    private int lifeTicks = 20 * 30;

    public LesserDemonEntity(class_1299<? extends LesserDemonEntity> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Base attributes before any variant is applied: 20 health, 0.3 speed, 5 damage and 24 follow
     * range; applyVariant later replaces all of these except follow range.
     */
    public static class_5132.class_5133 createDemonAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23721, 5.0)
                .method_26868(class_5134.field_23717, 24.0);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Registers VARIANT with default 0, so a demon that never went through applyVariant
        // reports whatever variant fromIndex maps index 0 to.
        builder.method_56912(VARIANT, 0);
    }

    @Override
    protected void method_5959() {
        // Lower numbers take precedence: swimming, then melee at 1.2 speed, then following the
        // owner, with wandering and looking around as fallbacks.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2, true));
        this.field_6201.method_6277(3, new class_1350(this, 1.1, 6.0f, 2.0f));
        this.field_6201.method_6277(4, new class_1394(this, 1.0));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(6, new class_1376(this));

        // Targets are chosen in this order: whoever attacks the owner, whatever the owner attacks,
        // anything that hurts the demon (with group revenge), then any class_1588 monster.
        this.field_6185.method_6277(1, new class_1403(this));
        this.field_6185.method_6277(2, new class_1406(this));
        this.field_6185.method_6277(3, new class_1399(this).method_6318());
        this.field_6185.method_6277(4, new class_1400<>(this, class_1588.class, false));
    }

    /** Assigns a variant and a lifetime in ticks (zero or negative = never dissipates). */
    public void applyVariant(DemonVariant variant, int lifetimeTicks, double damageScale) {
        this.field_6011.method_12778(VARIANT, variant.ordinal());
        // Max health is set before the current health so the health value is not capped by the
        // previous maximum, for example 20 when a variant has more.
        this.method_5996(class_5134.field_23716).method_6192(variant.health);
        this.method_5996(class_5134.field_23719).method_6192(variant.speed);
        // Damage is scaled per call: a variant damage of 4 with damageScale 1.5 gives a base of 6.
        this.method_5996(class_5134.field_23721)
                .method_6192(variant.damage * damageScale);
        this.method_5996(class_5134.field_47760).method_6192(variant.scale);
        this.method_6033((float) variant.health);
        this.method_5665(class_2561.method_43470(variant.displayName));
        this.method_5880(true);
        // A value of zero or less is stored as is, and the tick guard then never counts it down,
        // so the demon stays indefinitely.
        this.lifeTicks = lifetimeTicks;
    }

    public DemonVariant getVariant() {
        return DemonVariant.fromIndex(this.field_6011.method_12789(VARIANT));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Counts down only on the server and only while positive. The default of 20 * 30 = 600
        // reaches zero on the 600th server tick, and that tick removes the demon.
        if (!this.method_37908().field_9236 && this.lifeTicks > 0) {
            if (--this.lifeTicks == 0) {
                if (this.method_37908() instanceof class_3218 serverWorld) {
                    // Twenty particles spread 0.3/0.4/0.3 around a point half a block above the
                    // demon's feet, moving at speed 0.02.
                    serverWorld.method_14199(class_2398.field_11237,
                            this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 20, 0.3, 0.4, 0.3, 0.02);
                }
                // Removes the entity directly instead of killing it, so the normal death handling
                // does not run.
                this.method_31472();
            }
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Saves the raw index from tracked data rather than the enum, matching what
        // readCustomDataFromNbt puts back.
        nbt.method_10569("DemonVariant", this.field_6011.method_12789(VARIANT));
        nbt.method_10569("LifeTicks", this.lifeTicks);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Each key is checked separately, so data without it keeps the current variant and the
        // default lifetime; a saved LifeTicks of 0 or less reloads as a permanent demon.
        if (nbt.method_10545("DemonVariant")) {
            this.field_6011.method_12778(VARIANT, nbt.method_10550("DemonVariant"));
        }
        if (nbt.method_10545("LifeTicks")) {
            this.lifeTicks = nbt.method_10550("LifeTicks");
        }
    }

    @Override
    public class_1296 method_5613(class_3218 world, class_1296 entity) {
        return null; // Demons do not breed.
    }

    @Override
    public boolean method_6481(class_1799 stack) {
        // Since no item counts as breeding food and method_5613 returns no child, the demon can
        // never breed.
        return false;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15072;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14964;
    }

    public class_1924 method_48926() {
        return super.method_37908();
    }
}
