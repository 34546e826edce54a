// Stand-in for Minecraft's ServerWorld (class_3218): ticks its entities, runs the natural spawner, prints particles,
// and holds the persistent states, structure starts and chunk generator of one dimension.
package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.host.HostLog;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5281 {
    private final MinecraftServer server;
    private final long seed;
    private final class_3215 chunkManager;
    private final class_26 states;
    private final class_5138 structures = new class_5138();
    private final class_3485 templates = new class_3485();

    public class_3218(MinecraftServer server, class_5321<class_1937> key, long seed) {
        super(key, new class_2794(seed, key.equals(field_25180)));
        this.server = server;
        this.seed = seed;
        this.chunkManager = new class_3215(terrain);
        this.states = new class_26(server.worldDir().resolve(key.equals(field_25180) ? "DIM-1/data" : "data"));
    }

    /** One tick: time, every entity, pruning, the natural spawner every 400 ticks, then END_WORLD_TICK. */
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        time++;
        for (class_1297 e : List.copyOf(entityList())) if (!e.method_31481() && e.method_37908() == this) e.method_5773();
        entityList().removeIf(e -> e.method_31481() || e.method_37908() != this);
        // Minecraft runs its monster spawner on every tick over the chunks near players, held to a
        // mob cap; here it runs only when the tick count is a multiple of 400, and nothing checks
        // how many mobs already exist.
        if (time % 400 == 0) spawnNaturally();
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }

    /** A weighted monster entry of this world, 16 to 32 blocks from a random player, on the ground; never on peaceful. */
    private void spawnNaturally() {
        List<class_3222> players = method_18456();
        List<BiomeModifications.SpawnEntry> entries = BiomeModifications.spawnsFor(key).stream()
                .filter(e -> e.group() == class_1311.field_6302).toList();
        int total = entries.stream().mapToInt(BiomeModifications.SpawnEntry::weight).sum();
        if (difficulty == class_1267.field_5801 || players.isEmpty() || total <= 0) return;
        int roll = field_9229.method_43048(total);
        BiomeModifications.SpawnEntry entry = entries.get(0);
        for (BiomeModifications.SpawnEntry e : entries) if ((roll -= e.weight()) < 0) { entry = e; break; }
        class_3222 player = players.get(field_9229.method_43048(players.size()));
        double angle = field_9229.method_43058() * Math.PI * 2, dist = 16 + field_9229.method_43048(17);
        int x = (int) Math.floor(player.method_23317() + Math.cos(angle) * dist), z = (int) Math.floor(player.method_23321() + Math.sin(angle) * dist);
        int y = Math.min(method_8624(class_2902.class_2903.field_13203, x, z), (int) Math.floor(player.method_23318()) + 8);
        while (y > method_31607() && !(method_8320(new class_2338(x, y - 1, z)).method_26204().solid
                && method_8320(new class_2338(x, y, z)).method_26215() && method_8320(new class_2338(x, y + 1, z)).method_26215())) y--;
        class_2338 pos = new class_2338(x, y, z);
        if (y <= method_31607() || !class_1317.method_20638(entry.type(), this, class_3730.field_16459, pos, field_9229)) return;
        int count = entry.minGroup() + field_9229.method_43048(entry.maxGroup() - entry.minGroup() + 1);
        for (int i = 0; i < count; i++) {
            class_1297 mob = entry.type().method_5883(this);
            if (mob == null) return;
            mob.method_5808(x + 0.5, y, z + 0.5, field_9229.method_43057() * 360, 0);
            method_8649(mob);
            HostLog.print("[spawn] natural " + class_7923.field_41177.method_10221(entry.type()) + " at " + at(x + 0.5, y, z + 0.5));
        }
    }

    /**
     * Minecraft sends the particles to the players in range and returns how many players were sent
     * them; this prints one line and returns the particle count instead.
     */
    public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        HostLog.print("[particles] " + class_7923.field_41180.method_10221(particle.method_10295()) + " x" + count + " at " + at(x, y, z));
        return count;
    }

    @Override
    public List<class_3222> method_18456() {
        return ofType(class_3222.class);
    }

    public class_1297 method_14190(UUID uuid) {
        for (class_1297 e : entityList()) if (e.method_5667().equals(uuid)) return e;
        return null;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public long method_8412() {
        return seed;
    }

    @Override
    public class_3218 method_8410() {
        return this;
    }

    @Override
    public class_5455 method_30349() {
        return server.method_30611();
    }

    public class_26 method_17983() {
        return states;
    }

    public class_5138 method_27056() {
        return structures;
    }

    public class_3485 method_14183() {
        return templates;
    }

    public class_3215 method_14178() {
        return chunkManager;
    }
}
