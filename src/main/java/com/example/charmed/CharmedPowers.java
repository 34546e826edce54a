/*
 * Registers the mod's items, orbing sound and entity types as static fields, which happens in
 * declaration order when the class is initialised. onInitialize then adds default attributes,
 * spawn restrictions and biome spawn entries for the entity types, and calls the other classes'
 * register methods. Its server-tick handler regenerates each player's mana every tick, sends
 * ManaPayload and progression updates on a fixed cadence, and drives the per-power tick methods.
 * Other handlers cancel damage to protected players, fill a creative tab, end projection and
 * flight on disconnect and shutdown, and load and unload PlayerPowers data as the server starts
 * and stops.
 */
package com.example.charmed;

import net.fabricmc.api.ModInitializer;

public class CharmedPowers implements ModInitializer {
    /**
     * This is the namespace of every id built with method_60655 in this class, including the
     * sound's own id.
     */
    public static final String MOD_ID = "charmed_powers";

    /**
     * BOOK_OF_SHADOWS and GRIMOIRE differ only in the boolean passed to PowerBookItem, false here
     * and true for GRIMOIRE. Both books pass 1 to method_7889, where the covers pass 16.
     */
    public static final net.minecraft.class_1792 BOOK_OF_SHADOWS = net.minecraft.class_2378.method_10230(
            net.minecraft.class_7923.field_41178, net.minecraft.class_2960.method_60655(MOD_ID, "book_of_shadows"),
            new PowerBookItem(new net.minecraft.class_1792.class_1793().method_7889(1), false));
    /** Grimoire — the second power book. */
    public static final net.minecraft.class_1792 GRIMOIRE = net.minecraft.class_2378.method_10230(
            net.minecraft.class_7923.field_41178, net.minecraft.class_2960.method_60655(MOD_ID, "grimoire"),
            new PowerBookItem(new net.minecraft.class_1792.class_1793().method_7889(1), true));

    /** Cover item for the Book of Shadows (stacks to 16). */
    public static final net.minecraft.class_1792 SHADOWS_COVER = net.minecraft.class_2378.method_10230(
            net.minecraft.class_7923.field_41178, net.minecraft.class_2960.method_60655(MOD_ID, "shadows_cover"),
            new net.minecraft.class_1792(new net.minecraft.class_1792.class_1793().method_7889(16)));
    /** Cover item for the Grimoire (stacks to 16). */
    public static final net.minecraft.class_1792 GRIMOIRE_COVER = net.minecraft.class_2378.method_10230(
            net.minecraft.class_7923.field_41178, net.minecraft.class_2960.method_60655(MOD_ID, "grimoire_cover"),
            new net.minecraft.class_1792(new net.minecraft.class_1792.class_1793().method_7889(16)));

    /** Custom orbing sound. */
    public static final net.minecraft.class_3414 ORBING_SOUND = net.minecraft.class_2378.method_10230(
            net.minecraft.class_7923.field_41172, net.minecraft.class_2960.method_60655(MOD_ID, "orbing"),
            net.minecraft.class_3414.method_47908(
                    net.minecraft.class_2960.method_60655(MOD_ID, "orbing")));

    /** Charmed Guide item. */
    public static final net.minecraft.class_1792 GUIDE = net.minecraft.class_2378.method_10230(
            net.minecraft.class_7923.field_41178, net.minecraft.class_2960.method_60655(MOD_ID, "charmed_guide"),
            new net.minecraft.class_1792(new net.minecraft.class_1792.class_1793().method_7889(1)));

    /** Lesser demon entity. */
    public static final net.minecraft.class_1299<com.example.charmed.entity.LesserDemonEntity> LESSER_DEMON =
            net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41177,
                    net.minecraft.class_2960.method_60655(MOD_ID, "lesser_demon"),
                    net.minecraft.class_1299.class_1300.method_5903(
                            com.example.charmed.entity.LesserDemonEntity::new,
                            net.minecraft.class_1311.field_6294)
                            .method_17687(0.6f, 1.8f).method_5905("lesser_demon"));

    /** Illusion entity. */
    public static final net.minecraft.class_1299<com.example.charmed.entity.IllusionEntity> ILLUSION =
            net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41177,
                    net.minecraft.class_2960.method_60655(MOD_ID, "illusion"),
                    net.minecraft.class_1299.class_1300.method_5903(
                            com.example.charmed.entity.IllusionEntity::new,
                            net.minecraft.class_1311.field_17715)   // misc spawn group, not a monster
                            .method_17687(0.6f, 1.8f).method_5905("illusion"));

    /**
     * Builds and registers one DemonNpcEntity type per Role, using role.id both as the registry
     * path and as the name given to method_5905. The lambda captures role, so each type's entities
     * are constructed with their own Role. Unlike registerNpc, this builder also calls
     * method_19947.
     */
    private static net.minecraft.class_1299<com.example.charmed.entity.DemonNpcEntity> registerDemonNpc(
            com.example.charmed.entity.DemonNpcEntity.Role role) {
        return net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41177,
                net.minecraft.class_2960.method_60655(MOD_ID, role.id),
                net.minecraft.class_1299.class_1300.method_5903(
                        (type, world) -> new com.example.charmed.entity.DemonNpcEntity(type, world, role),
                        net.minecraft.class_1311.field_17715)
                        .method_17687(0.6f, 1.8f).method_19947().method_5905(role.id));
    }

    /** Demon-path NPC by its string id. */
    public static net.minecraft.class_1299<com.example.charmed.entity.DemonNpcEntity> demonNpcType(String role) {
        // Any unmatched string, such as a misspelt id, falls through to KOZA_DEMON. A null role
        // throws NullPointerException from the String switch.
        return switch (role) {
            case "the_source" -> THE_SOURCE;
            case "smoke_demon" -> SMOKE_DEMON;
            default -> KOZA_DEMON;
        };
    }

    /**
     * These fields are assigned during static initialisation after the earlier fields. A call to
     * demonNpcType made before this point in that initialisation would get null.
     */
    public static final net.minecraft.class_1299<com.example.charmed.entity.DemonNpcEntity> THE_SOURCE
            = registerDemonNpc(com.example.charmed.entity.DemonNpcEntity.Role.THE_SOURCE);
    public static final net.minecraft.class_1299<com.example.charmed.entity.DemonNpcEntity> SMOKE_DEMON
            = registerDemonNpc(com.example.charmed.entity.DemonNpcEntity.Role.SMOKE_DEMON);
    public static final net.minecraft.class_1299<com.example.charmed.entity.DemonNpcEntity> KOZA_DEMON
            = registerDemonNpc(com.example.charmed.entity.DemonNpcEntity.Role.KOZA_DEMON);

    /**
     * Follows the same pattern as registerDemonNpc for WitchNpcEntity, without the method_19947
     * call. Ids from both Role enums share the MOD_ID namespace.
     */
    private static net.minecraft.class_1299<com.example.charmed.entity.WitchNpcEntity> registerNpc(
            com.example.charmed.entity.WitchNpcEntity.Role role) {
        return net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41177,
                net.minecraft.class_2960.method_60655(MOD_ID, role.id),
                net.minecraft.class_1299.class_1300.method_5903(
                        (type, world) -> new com.example.charmed.entity.WitchNpcEntity(type, world, role),
                        net.minecraft.class_1311.field_17715)   // misc spawn group
                        .method_17687(0.6f, 1.8f).method_5905(role.id));
    }

    /** Witch-path NPC by its string id. */
    public static net.minecraft.class_1299<com.example.charmed.entity.WitchNpcEntity> npcType(String role) {
        // Unmatched ids fall back to ELEMENTALIST_MAGE; for example, npcType("forest") yields
        // ELEMENTALIST_MAGE, not FOREST_WITCH.
        return switch (role) {
            case "high_priestess" -> HIGH_PRIESTESS;
            case "forest_witch" -> FOREST_WITCH;
            case "dark_witch" -> DARK_WITCH;
            case "kitchen_witch" -> KITCHEN_WITCH;
            case "nature_witch" -> NATURE_WITCH;
            default -> ELEMENTALIST_MAGE;
        };
    }

    public static final net.minecraft.class_1299<com.example.charmed.entity.WitchNpcEntity> HIGH_PRIESTESS
            = registerNpc(com.example.charmed.entity.WitchNpcEntity.Role.HIGH_PRIESTESS);
    public static final net.minecraft.class_1299<com.example.charmed.entity.WitchNpcEntity> FOREST_WITCH
            = registerNpc(com.example.charmed.entity.WitchNpcEntity.Role.FOREST_WITCH);
    public static final net.minecraft.class_1299<com.example.charmed.entity.WitchNpcEntity> DARK_WITCH
            = registerNpc(com.example.charmed.entity.WitchNpcEntity.Role.DARK_WITCH);
    public static final net.minecraft.class_1299<com.example.charmed.entity.WitchNpcEntity> KITCHEN_WITCH
            = registerNpc(com.example.charmed.entity.WitchNpcEntity.Role.KITCHEN_WITCH);
    public static final net.minecraft.class_1299<com.example.charmed.entity.WitchNpcEntity> NATURE_WITCH
            = registerNpc(com.example.charmed.entity.WitchNpcEntity.Role.NATURE_WITCH);
    public static final net.minecraft.class_1299<com.example.charmed.entity.WitchNpcEntity> ELEMENTALIST_MAGE
            = registerNpc(com.example.charmed.entity.WitchNpcEntity.Role.ELEMENTALIST_MAGE);

    /**
     * The factory lambda captures the tier, so DEMON_TIER_2 entities are constructed with tier 2.
     * All tiers share the 0.6f/1.8f pair and spawn group field_6302, the same group the Nether
     * addSpawn calls use below.
     */
    private static net.minecraft.class_1299<com.example.charmed.entity.HostileDemonEntity> registerDemon(String name, int tier) {
        return net.minecraft.class_2378.method_10230(
                net.minecraft.class_7923.field_41177,
                net.minecraft.class_2960.method_60655(MOD_ID, name),
                net.minecraft.class_1299.class_1300.method_5903(
                        (type, world) -> new com.example.charmed.entity.HostileDemonEntity(type, world, tier),
                        net.minecraft.class_1311.field_6302)
                        .method_17687(0.6f, 1.8f).method_19947().method_5905(name));
    }

    public static final net.minecraft.class_1299<com.example.charmed.entity.HostileDemonEntity> DEMON_TIER_1 = registerDemon("demon_tier_1", 1);
    public static final net.minecraft.class_1299<com.example.charmed.entity.HostileDemonEntity> DEMON_TIER_2 = registerDemon("demon_tier_2", 2);
    public static final net.minecraft.class_1299<com.example.charmed.entity.HostileDemonEntity> DEMON_TIER_3 = registerDemon("demon_tier_3", 3);

    /**
     * Mirrors registerDemon for HostileWitchEntity, again without method_19947; the tier reaches
     * each constructed entity in the same way.
     */
    private static net.minecraft.class_1299<com.example.charmed.entity.HostileWitchEntity> registerWitch(String name, int tier) {
        return net.minecraft.class_2378.method_10230(
                net.minecraft.class_7923.field_41177,
                net.minecraft.class_2960.method_60655(MOD_ID, name),
                net.minecraft.class_1299.class_1300.method_5903(
                        (type, world) -> new com.example.charmed.entity.HostileWitchEntity(type, world, tier),
                        net.minecraft.class_1311.field_6302)
                        .method_17687(0.6f, 1.8f).method_5905(name));
    }

    public static final net.minecraft.class_1299<com.example.charmed.entity.HostileWitchEntity> WITCH_TIER_1 = registerWitch("witch_tier_1", 1);
    public static final net.minecraft.class_1299<com.example.charmed.entity.HostileWitchEntity> WITCH_TIER_2 = registerWitch("witch_tier_2", 2);
    public static final net.minecraft.class_1299<com.example.charmed.entity.HostileWitchEntity> WITCH_TIER_3 = registerWitch("witch_tier_3", 3);

    /**
     * By the time this runs, every static field above has been registered, so each loop below sees
     * non-null types.
     */
    @Override
    public void onInitialize() {
        // Each demon tier gets its default attributes and a spawn restriction whose predicate is
        // class_1588::method_20681. The witch loop below passes the same class_9169 and class_2902
        // arguments but its own predicate.
        for (var type : java.util.List.of(DEMON_TIER_1, DEMON_TIER_2, DEMON_TIER_3)) {
            net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry.register(
                    type, com.example.charmed.entity.HostileDemonEntity.createAttributes());
            net.minecraft.class_1317.method_20637(type,
                    net.minecraft.class_9169.field_48745,
                    net.minecraft.class_2902.class_2903.field_13203,
                    net.minecraft.class_1588::method_20681);
        }
        // Witches spawn wherever a mob may, except on peaceful difficulty
        for (var type : java.util.List.of(WITCH_TIER_1, WITCH_TIER_2, WITCH_TIER_3)) {
            net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry.register(
                    type, com.example.charmed.entity.HostileWitchEntity.createAttributes());
            // Both checks must pass. The difficulty test short-circuits first, and only then is
            // class_1308.method_20636 consulted with the same arguments the restriction receives.
            net.minecraft.class_1317.method_20637(type,
                    net.minecraft.class_9169.field_48745,
                    net.minecraft.class_2902.class_2903.field_13203,
                    (t, world, reason, pos, rand) ->
                            world.method_8407() != net.minecraft.class_1267.field_5801
                            && net.minecraft.class_1308.method_20636(t, world, reason, pos, rand));
        }
        // Witch-path NPCs
        for (var type : java.util.List.of(HIGH_PRIESTESS, FOREST_WITCH, DARK_WITCH,
                KITCHEN_WITCH, NATURE_WITCH, ELEMENTALIST_MAGE)) {
            // NPC types get attributes only; nothing in this method adds a spawn restriction or
            // biome entry for them.
            net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry.register(
                    type, com.example.charmed.entity.WitchNpcEntity.createAttributes());
        }
        // Demon-path NPCs
        for (var type : java.util.List.of(THE_SOURCE, SMOKE_DEMON, KOZA_DEMON)) {
            net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry.register(
                    type, com.example.charmed.entity.DemonNpcEntity.createAttributes());
        }
        // The arguments after the type are the weight and the minimum and maximum group size.
        // Among these three Overworld entries, tier 1 has weight 12 of 18, tier 2 has 5 and tier 3
        // has 1, and only tier 1 comes in groups of up to 2.
        net.fabricmc.fabric.api.biome.v1.BiomeModifications.addSpawn(
                net.fabricmc.fabric.api.biome.v1.BiomeSelectors.foundInOverworld(),
                net.minecraft.class_1311.field_6302, WITCH_TIER_1, 12, 1, 2);
        net.fabricmc.fabric.api.biome.v1.BiomeModifications.addSpawn(
                net.fabricmc.fabric.api.biome.v1.BiomeSelectors.foundInOverworld(),
                net.minecraft.class_1311.field_6302, WITCH_TIER_2, 5, 1, 1);
        net.fabricmc.fabric.api.biome.v1.BiomeModifications.addSpawn(
                net.fabricmc.fabric.api.biome.v1.BiomeSelectors.foundInOverworld(),
                net.minecraft.class_1311.field_6302, WITCH_TIER_3, 1, 1, 1);

        DemonPortalSpawns.register();

        // The Nether demon weights 20, 8 and 2 total 30, so tier 3 gets 2/30, about 7%, of the
        // weight these entries share. Group sizes shrink from 1–3, to 1–2, to a single demon.
        net.fabricmc.fabric.api.biome.v1.BiomeModifications.addSpawn(
                net.fabricmc.fabric.api.biome.v1.BiomeSelectors.foundInTheNether(),
                net.minecraft.class_1311.field_6302, DEMON_TIER_1, 20, 1, 3);
        net.fabricmc.fabric.api.biome.v1.BiomeModifications.addSpawn(
                net.fabricmc.fabric.api.biome.v1.BiomeSelectors.foundInTheNether(),
                net.minecraft.class_1311.field_6302, DEMON_TIER_2, 8, 1, 2);
        net.fabricmc.fabric.api.biome.v1.BiomeModifications.addSpawn(
                net.fabricmc.fabric.api.biome.v1.BiomeSelectors.foundInTheNether(),
                net.minecraft.class_1311.field_6302, DEMON_TIER_3, 2, 1, 1);
        com.example.charmed.worldgen.CharmedStructures.register();
        com.example.charmed.MobVillages.register();
        // LESSER_DEMON and ILLUSION use their own attribute factories and get no spawn entries
        // here.
        net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry.register(
                LESSER_DEMON, com.example.charmed.entity.LesserDemonEntity.createDemonAttributes());
        net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry.register(
                ILLUSION, com.example.charmed.entity.IllusionEntity.createIllusionAttributes());
        // The ManaPayload type is registered during initialisation, so it is known before the tick
        // handler below first sends one.
        net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.playS2C()
                .register(ManaPayload.ID, ManaPayload.CODEC);
        PowerOfThree.registerCommand();
        GuideBook.register();
        ServerNetworking.register();
        VillageAnvils.register();
        // Players inside a shield bubble take no damage
        net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) ->
                !(entity instanceof net.minecraft.class_3222 p) || !ShieldBubble.isProtected(p));

        // List the charmed items in a vanilla creative tab
        net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents.modifyEntriesEvent(
                        net.minecraft.class_7706.field_41060)
                .register(entries -> {
                    // Only these five items are added to the tab; the sound and entity types are
                    // not listed.
                    entries.method_45421(BOOK_OF_SHADOWS);
                    entries.method_45421(GRIMOIRE);
                    entries.method_45421(SHADOWS_COVER);
                    entries.method_45421(GRIMOIRE_COVER);
                    entries.method_45421(GUIDE);
        });

        // Server tick: regenerate mana and push updates to clients
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.END_SERVER_TICK.register(
                server -> {
                    // Both flags are computed once per tick, outside the player loop, so every
                    // player syncs on the same ticks. Mana is sent when method_3780() is a
                    // multiple of 5 (0, 5, 10, …), and progression when it is a multiple of 20.
                    boolean sync = server.method_3780() % 5 == 0;
                    boolean syncProgress = server.method_3780() % 20 == 0;
                    server.method_3760().method_14571().forEach(player -> {
                        // Regeneration runs every tick for each player in method_14571(), before
                        // the send below, so a synced mana value already includes this tick's
                        // regen.
                        PlayerPowers.regen(player.method_5667());
                        if (syncProgress) Progression.sync(player);
                        if (sync) {
                            // The payload carries mana and two ordinals. Only the slot for the
                            // player's current path comes from getSelected; the other slot gets
                            // Power.first for that side. For example, a WITCH-path player sends
                            // getSelected(false) and Power.first(true).
                            net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.send(player,
                                    new ManaPayload(PlayerPowers.getMana(player.method_5667()),
                                    PlayerPowers.getPath(player.method_5667()) == Path.WITCH
                                            ? PlayerPowers.getSelected(player.method_5667(), false).ordinal()
                                            : Power.first(false).ordinal(),
                                    PlayerPowers.getPath(player.method_5667()) == Path.DEMON
                                            ? PlayerPowers.getSelected(player.method_5667(), true).ordinal()
                                            : Power.first(true).ordinal()));
                        }
                    });
                    // These system ticks run once per server tick, after all players are handled.
                    // AstralProjection counts its remaining time in these calls, and its messages
                    // treat 20 of them as one second.
                    AstralProjection.tick(server);
                    LevitationFlight.tick(server);
                    DeflectionShield.tick(server);
                    ShieldBubble.tick(server);
                    FearEffect.tick(server);
                    // PowerOfThree ticks only when method_3780() is a multiple of 10.
                    if (server.method_3780() % 10 == 0) PowerOfThree.tick(server);
                });
        // End astral projection and levitation flight when a player leaves
        net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents.DISCONNECT.register(
                (handler, server) -> {
                    // AstralProjection.end returns early when the leaving player has no saved
                    // state, so players who are not projecting are unaffected.
                    AstralProjection.end(handler.method_32311());
                    LevitationFlight.end(handler.method_32311());
                });
        // …and for everyone on server shutdown
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.SERVER_STOPPING
                .register(AstralProjection::endAll);
        // This is a second SERVER_STOPPING listener; together with AstralProjection::endAll, it
        // runs while the server is stopping and before SERVER_STOPPED fires.
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.SERVER_STOPPING
                .register(LevitationFlight::endAll);

        // Load power data when the server starts, unload it when it stops
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.SERVER_STARTED
                .register(PlayerPowers::load);
        // SERVER_STOPPED follows SERVER_STOPPING, so power data is unloaded only after both endAll
        // listeners have run. This unload pairs with the load registered on SERVER_STARTED just
        // above.
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.SERVER_STOPPED
                .register(server -> PlayerPowers.unload());
    }
}
