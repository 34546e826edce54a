/*
 * Defines a short-lived copy entity linked to a UUID that is stored in the tracked entry COPY_OF,
 * registered in method_5693. It wanders and looks at players but has no target goals. A lifetime
 * counter, 400 by default or set through setLifetime, counts down on each method_5773 call made
 * when field_9236 is false. poof spawns particles when the world is a class_3218 and then removes
 * the entity; this happens when the counter reaches zero or when method_5643 is called. Lifetime
 * and UUID are saved to and restored from NBT.
 */
package com.example.charmed.entity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/** A short-lived double of a player. Vanishes when hit or when its lifetime runs out. */
public class IllusionEntity extends class_1314 {

    /**
     * Empty until setCopyOf is called; its default is registered in method_5693.
     */
    private static final class_2940<Optional<UUID>> COPY_OF = class_2945.method_12791(IllusionEntity.class, class_2943.field_13313);
    /**
     * Counts remaining method_5773 calls before poof.
     */
    private int lifeTicks = 400;

    public IllusionEntity(class_1299<? extends IllusionEntity> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 createIllusionAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 4.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23717, 16.0);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Registers the entry with an empty default; the get and set in getCopyOf and setCopyOf
        // rely on this registration.
        builder.method_56912(COPY_OF, Optional.empty());
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1394(this, 1.0));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(4, new class_1376(this));
    }

    public void setCopyOf(UUID id) {
        this.field_6011.method_12778(COPY_OF, Optional.of(id));
    }

    public Optional<UUID> getCopyOf() {
        return this.field_6011.method_12789(COPY_OF);
    }

    /**
     * No check is made: 0 or a negative value makes the next method_5773 call remove the entity,
     * because the pre-decremented counter is already ≤ 0.
     */
    public void setLifetime(int ticks) {
        this.lifeTicks = ticks;
    }

    private void poof() {
        if (this.method_37908() instanceof class_3218 sw) {
            // Spawns 20 particles one block above the entity's position, with spreads 0.3, 0.6 and
            // 0.3 and speed 0.02. Removal below still happens when the world is not a class_3218.
            sw.method_14199(class_2398.field_11237, this.method_23317(), this.method_23318() + 1, this.method_23321(), 20, 0.3, 0.6, 0.3, 0.02);
        }
        this.method_31472();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().field_9236) return;
        // With the default 400, removal happens on the 400th call.
        if (--lifeTicks <= 0) poof();
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Any call removes the entity, even with an amount of 0, and true is returned; the amount
        // never lowers health.
        if (!this.method_37908().field_9236) poof();
        return true;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("LifeTicks", lifeTicks);
        // CopyOf is written only when a UUID is present, so an empty link leaves no key.
        getCopyOf().ifPresent(id -> nbt.method_25927("CopyOf", id));
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // A missing key leaves the current value, which is 400 unless setLifetime changed it.
        if (nbt.method_10545("LifeTicks")) lifeTicks = nbt.method_10550("LifeTicks");
        if (nbt.method_25928("CopyOf")) setCopyOf(nbt.method_25926("CopyOf"));
    }
}
