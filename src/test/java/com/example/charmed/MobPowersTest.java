/*
 * Calls MobPowers directly on mobs in one server world that is built once for the whole class.
 * tryCast fills a shared cooldown map with the power it cast, and healFriend does the same for
 * Healing; both leave the map unchanged when nothing is cast.
 */
package com.example.charmed;

import static org.junit.jupiter.api.Assertions.*;

import com.example.charmed.entity.HostileDemonEntity;
import com.example.charmed.entity.HostileWitchEntity;
import com.example.charmed.entity.WitchNpcEntity;
import java.util.EnumMap;
import java.util.Map;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** MobPowers: the tier clamp, the highest power off cooldown, healing the most hurt witch nearby. */
class MobPowersTest {
    /**
     * Shared by both tests, so mobs from the first test stay in the world for the second.
     */
    static class_3218 w;

    @BeforeAll
    static void world() throws Exception {
        w = new class_3218(new MinecraftServer(Game.newWorld()), class_1937.field_25179, 1);
        // Default attributes are registered before mob() creates any of these types.
        FabricDefaultAttributeRegistry.register(CharmedPowers.DEMON_TIER_1, HostileDemonEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(CharmedPowers.WITCH_TIER_1, HostileWitchEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(CharmedPowers.FOREST_WITCH, WitchNpcEntity.createAttributes());
    }

    /**
     * Places a mob at (x, 70, 0) with hp health and adds it to the world.
     */
    static class_1308 mob(class_1299<? extends class_1308> type, double x, float hp) {
        class_1308 m = type.method_5883(w);
        m.method_5814(x, 70, 0);
        m.method_6033(hp);
        w.method_8649(m);
        return m;
    }

    @Test
    void castsTheHighestReadyPowerOfItsTier() {
        class_1308 demon = mob(CharmedPowers.DEMON_TIER_1, 0, 20), witch = mob(CharmedPowers.WITCH_TIER_1, 3, 20);
        Map<Power, Integer> cd = new EnumMap<>(Power.class);
        // Successive casts go Lightning at 80, then Energy Ball at 20, then Fireball at 15; a
        // fourth call fails because all three are in the map.
        assertTrue(MobPowers.tryCast(demon, witch, 9, true, cd));
        assertEquals(Map.of(Power.LIGHTNING, 80), cd);
        assertTrue(MobPowers.tryCast(demon, witch, 9, true, cd));
        assertTrue(MobPowers.tryCast(demon, witch, 9, true, cd));
        assertEquals(Map.of(Power.LIGHTNING, 80, Power.ENERGY_BALL, 20, Power.FIREBALL, 15), cd);
        assertFalse(MobPowers.tryCast(demon, witch, 9, true, cd));
        // With 2 instead of 9, Lightning is not chosen, Energy Ball at 5 is skipped and its entry
        // stays at 5, so tryCast does not count cooldowns down.
        cd = new EnumMap<>(Map.of(Power.ENERGY_BALL, 5));
        assertTrue(MobPowers.tryCast(demon, witch, 2, true, cd));
        assertEquals(Map.of(Power.ENERGY_BALL, 5, Power.FIREBALL, 15), cd);
        // A stored 0 counts as ready, and -1 still casts.
        cd = new EnumMap<>(Map.of(Power.TELEKINESIS, 0));
        assertTrue(MobPowers.tryCast(witch, demon, -1, false, cd));
        assertEquals(Map.of(Power.TELEKINESIS, 20), cd);
        cd = new EnumMap<>(Map.of(Power.BLOWING_UP, 5));
        assertTrue(MobPowers.tryCast(witch, demon, 3, false, cd));
        assertTrue(demon.method_6059(class_1294.field_5909) && demon.method_6059(class_1294.field_5912));
        // Against a dead target nothing is cast and the map stays empty.
        demon.method_6033(0);
        cd.clear();
        assertFalse(MobPowers.tryCast(witch, demon, 3, false, cd));
        assertTrue(cd.isEmpty());
    }

    @Test
    void healsTheMostHurtWitchInRange() {
        // The witch at 120 is out of range and the demon at 101 is no witch, so only "hurt" and
        // the NPC at 45 are candidates.
        class_1308 healer = mob(CharmedPowers.FOREST_WITCH, 100, 50), hurt = mob(CharmedPowers.WITCH_TIER_1, 103, 10);
        mob(CharmedPowers.WITCH_TIER_1, 120, 1);
        mob(CharmedPowers.DEMON_TIER_1, 101, 1);
        class_1308 npc = mob(CharmedPowers.FOREST_WITCH, 102, 45);
        Map<Power, Integer> cd = new EnumMap<>(Power.class);
        MobPowers.healFriend(healer, 2, cd);
        // 10 rises to 16 and Healing goes on a cooldown of 60; the second call heals no one while
        // that entry remains.
        assertEquals(16, hurt.method_6032());
        assertEquals(Map.of(Power.HEALING, 60), cd);
        MobPowers.healFriend(healer, 2, cd);
        assertEquals(16, hurt.method_6032());
        // With both candidates at full health nothing is healed and no cooldown is added.
        npc.method_6033(50);
        hurt.method_6033(20);
        cd.clear();
        MobPowers.healFriend(healer, 2, cd);
        assertTrue(cd.isEmpty());
    }
}
