package com.example.charmed.mixin;

import com.example.charmed.CharmedPowers;
import com.example.charmed.PlayerPowers;
import com.example.charmed.client.ClientProgress;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1706;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3915;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Lets a single plain book combined with a cover in the anvil produce the Book of Shadows
 * or The Grimoire, and refuses the book that does not belong to the player's path.
 */
@Mixin(class_1706.class)
public abstract class AnvilScreenHandlerMixin {

    @Shadow
    @Final
    private class_3915 field_7770;

    @Shadow
    private int field_7776;

    @Inject(method = "updateResult", at = @At("RETURN"))
    private void charmed$combineBookAndCover(CallbackInfo ci) {
        // Mixin code runs as the target class. Casting through Object lets it reach that class's
        // members.
        class_1706 self = (class_1706) (Object) this;
        class_1799 left = self.method_7611(0).method_7677();
        class_1799 right = self.method_7611(1).method_7677();

        // Only exactly one field_8529 on the left with a non-empty right slot qualifies. Otherwise
        // the result computed by updateResult stands.
        if (!left.method_31574(class_1802.field_8529) || left.method_7947() != 1 || right.method_7960()) return;

        class_1792 result;
        if (right.method_31574(CharmedPowers.SHADOWS_COVER)) {
            result = CharmedPowers.BOOK_OF_SHADOWS;
        } else if (right.method_31574(CharmedPowers.GRIMOIRE_COVER)) {
            result = CharmedPowers.GRIMOIRE;
        } else {
            return; // not a cover — leave the slots alone
        }

        // Make the work player‑bound (Grimoire: demon only; Shadows: witches only). The player
        // is found through the slots that belong to a player inventory.
        class_1657 taker = null;
        // The first slot backed by a player inventory decides the player. Without one, taker stays
        // null, the path check is skipped and either book can be made.
        for (class_1735 slot : self.field_7761) {
            if (slot.field_7871 instanceof class_1661 inv) {
                taker = inv.field_7546;
                break;
            }
        }
        if (taker != null) {
            // The client reads its cached path and the server its stored one, so each side decides
            // from its own copy.
            int path = taker.method_37908().field_9236
                    ? ClientProgress.path
                    : PlayerPowers.getPath(taker.method_5667()).ordinal();
            // Ordinal 1 may not make the Grimoire and ordinal 2 may not make the Book of Shadows.
            // Any other path may make either.
            boolean wrongHand = (path == 1 && result == CharmedPowers.GRIMOIRE)
                    || (path == 2 && result == CharmedPowers.BOOK_OF_SHADOWS);
            if (wrongHand) {
                // Only the server side sends the message. Returning leaves the result from the
                // vanilla pass in place.
                if (!taker.method_37908().field_9236) {
                    taker.method_7353(class_2561.method_43470(path == 1
                            ? "Only a demon can make The Grimoire."
                            : "Only a witch can make the Book of Shadows."), true);
                }
                return;
            }
        }

        // The book and the cover merge one for one, so the anvil charges a fixed cost.
        self.method_7611(2).method_53512(new class_1799(result));
        // This runs at RETURN, so these writes replace what the vanilla pass set: field_7770 takes
        // 5 and field_7776 takes 1.
        this.field_7770.method_17404(5);
        this.field_7776 = 1;
        self.method_7623();
    }
}
