// Stand-in for Minecraft's integrated MinecraftServer: an overworld and a nether in a world folder, players, commands,
// ticks, the lifecycle events, and the vanilla /place, /difficulty and /op commands.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.function.BooleanSupplier;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1267;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2165;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7924;
import net.minecraft.host.HostLog;

public class MinecraftServer implements class_2165 {
    private final Path dir;
    private final Properties level = new Properties();
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_5455 registries = new class_5455();
    private final class_3324 players = new class_3324(this);
    private class_2170 commands;
    private int ticks;

    public MinecraftServer(Path worldDir) { dir = worldDir; }

    /** Stand-in helper: the world folder. */
    public Path worldDir() { return dir; }

    public class_3324 method_3760() { return players; }

    public int method_3780() { return ticks; }

    public Iterable<class_3218> method_3738() { return worlds.values(); }

    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }

    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }

    public class_2170 method_3734() { return commands; }

    public class_5455 method_30611() { return registries; }

    /** setDifficulty: every world takes it, and it is saved with the world. */
    public void method_3776(class_1267 difficulty, boolean force) {
        // The force flag is ignored and the difficulty is never locked, whereas Minecraft skips
        // the change on a locked difficulty unless forced.
        for (class_3218 w : worlds.values()) w.setDifficulty(difficulty);
        level.setProperty("difficulty", difficulty.method_5460());
        saveLevel();
    }

    @Override
    public void method_43496(class_2561 message) { HostLog.print("[server] " + message.getString()); }

    /** Stand-in helper: builds the commands, loads (or first makes) the worlds, and fires the lifecycle events. */
    public void start() throws IOException {
        commands = new class_2170();
        registerVanillaCommands(commands.method_9235());
        // Mods receive null for the registry access, which Fabric always supplies to this
        // callback.
        CommandRegistrationCallback.EVENT.invoker().register(commands.method_9235(), null, class_2170.class_5364.field_25421);
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
        Path file = dir.resolve("level.properties");
        if (Files.exists(file)) try (Reader r = Files.newBufferedReader(file)) { level.load(r); }
        long seed = Long.parseLong(level.computeIfAbsent("seed", k -> Long.toString(new Random().nextLong())).toString());
        // Only an overworld and a nether exist; Minecraft's server also loads the End.
        for (class_5321<class_1937> key : java.util.List.of(class_1937.field_25179, class_1937.field_25180))
            worlds.put(key, new class_3218(this, key, seed));
        class_3195.loadStructures(this);
        method_3776(class_1267.method_16691(level.getProperty("difficulty", "normal")), false);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
        HostLog.print("[server] started");
    }

    /** tick: every world ticks (entities, spawner, END_WORLD_TICK), then END_SERVER_TICK. */
    public void method_3748(BooleanSupplier shouldKeepTicking) {
        // START_SERVER_TICK never fires here, unlike Fabric on Minecraft's server tick.
        ticks++;
        for (class_3218 w : worlds.values()) w.method_18765(shouldKeepTicking);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** shutdown: SERVER_STOPPING, players disconnect, the saved states are written, SERVER_STOPPED. */
    public void method_3782() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (var p : java.util.List.copyOf(players.method_14571())) players.leave(p);
        for (class_3218 w : worlds.values()) w.method_17983().method_125();
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
        HostLog.print("[server] stopped");
    }

    private void saveLevel() {
        try {
            Files.createDirectories(dir);
            // Level data goes to a plain properties file rather than the NBT level.dat that
            // Minecraft writes.
            try (Writer w = Files.newBufferedWriter(dir.resolve("level.properties"))) { level.store(w, null); }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Stand-in helper: the lowest spot in a column with ground below and two free blocks, where a player can stand. */
    public static int floorY(class_1937 world, int x, int z) {
        for (int y = world.method_31607() + 1; y < world.method_31600() - 1; y++)
            if (!world.method_8320(new class_2338(x, y - 1, z)).method_26215() && world.method_8320(new class_2338(x, y, z)).method_26215()
                    && world.method_8320(new class_2338(x, y + 1, z)).method_26215()) return y;
        return world.method_31600();
    }

    private static void registerVanillaCommands(CommandDispatcher<class_2168> d) {
        // Takes x and z with no y, where Minecraft's /place structure takes a block position; the
        // structure goes into the chunk holding that column.
        d.register(class_2170.method_9247("place").requires(s -> s.method_9259(2)).then(class_2170.method_9247("structure")
                .then(class_2170.method_9244("structure", StringArgumentType.word())
                        .executes(ctx -> place(ctx, (int) Math.floor(ctx.getSource().method_9207().method_23317()),
                                (int) Math.floor(ctx.getSource().method_9207().method_23321())))
                        .then(class_2170.method_9244("x", IntegerArgumentType.integer()).then(class_2170.method_9244("z", IntegerArgumentType.integer())
                                .executes(ctx -> place(ctx, IntegerArgumentType.getInteger(ctx, "x"), IntegerArgumentType.getInteger(ctx, "z"))))))));
        var difficulty = class_2170.method_9247("difficulty").requires(s -> s.method_9259(2)).executes(ctx -> {
            ctx.getSource().method_9226(() -> class_2561.method_43470("The difficulty is " + shown(ctx.getSource().method_9225().method_8407())), false);
            return 1;
        });
        for (class_1267 level : class_1267.values())
            difficulty.then(class_2170.method_9247(level.method_5460()).executes(ctx -> {
                // Setting the difficulty the world already has still succeeds here, while
                // Minecraft's /difficulty fails with a message that it did not change.
                ctx.getSource().method_9211().method_3776(level, true);
                ctx.getSource().method_9226(() -> class_2561.method_43470("The difficulty has been set to " + shown(level)), true);
                return 1;
            }));
        d.register(difficulty);
        // Takes one online player's name as a plain word, while Minecraft's /op takes a game
        // profile argument that also accepts selectors.
        d.register(class_2170.method_9247("op").requires(s -> s.method_9259(3)).then(class_2170.method_9244("targets", StringArgumentType.word())
                .executes(ctx -> {
                    class_3222 p = ctx.getSource().method_9211().method_3760().method_14566(StringArgumentType.getString(ctx, "targets"));
                    if (p == null || !ctx.getSource().method_9211().method_3760().op(p)) {
                        ctx.getSource().method_9213(class_2561.method_43470(p == null ? "No player was found" : "Nothing changed. The player already is an operator"));
                        return 0;
                    }
                    ctx.getSource().method_9226(() -> class_2561.method_43470("Made " + p.method_5477().getString() + " a server operator"), true);
                    return 1;
                })));
    }

    private static String shown(class_1267 d) { return Character.toUpperCase(d.method_5460().charAt(0)) + d.method_5460().substring(1); }

    private static int place(CommandContext<class_2168> ctx, int x, int z) {
        class_3218 world = ctx.getSource().method_9225();
        String name = StringArgumentType.getString(ctx, "structure");
        class_2960 id = class_2960.method_12829(name);
        class_3195 structure = id == null ? null : world.method_30349().method_30530(class_7924.field_41246).method_10223(id);
        if (structure == null) {
            ctx.getSource().method_9213(class_2561.method_43470("There is no structure with type \"" + name + "\""));
            return 0;
        }
        return class_3195.placeStructure(world, structure, new class_1923(x >> 4, z >> 4)) == null ? 0 : 1;
    }
}
