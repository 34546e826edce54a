// Stand-in for Minecraft's client Main with Fabric Loader: starts Mixin, loads the mod, runs an integrated server and
// reads host actions (one per line) from standard input, printing what the game shows.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.StringJoiner;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1675;
import net.minecraft.class_1706;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3966;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_8046;
import net.minecraft.host.HostLog;
import net.minecraft.launch.MixinService;
import net.minecraft.server.MinecraftServer;

public class Main {
    private static MinecraftServer server;
    private static class_310 client;
    private static class_3222 host;

    /** In the launcher's loader: reads fabric.mod.json, starts Mixin, and runs {@link #run} in the game's loader. */
    public static void main(String[] args) throws Throwable {
        JsonObject mod;
        // Only the first fabric.mod.json on the class path is read, so only one mod loads, while
        // Fabric Loader reads the metadata of every mod it finds.
        try (Reader r = new InputStreamReader(Main.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(r).getAsJsonObject();
        }
        List<String> configs = new ArrayList<>();
        // The environment key of an object entry is ignored, so every listed config is applied on
        // this client, while Fabric Loader skips configs marked for the server side.
        if (mod.has("mixins")) for (JsonElement e : mod.getAsJsonArray("mixins"))
            configs.add(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
        ClassLoader game = MixinService.boot(configs);
        Thread.currentThread().setContextClassLoader(game);
        try {
            Class.forName(Main.class.getName(), true, game).getMethod("run", String[].class, JsonObject.class).invoke(null, args, mod);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** In the game's loader: entry points, the server, the first player, then the console until end of input. */
    public static void run(String[] args, JsonObject mod) throws Exception {
        client = new class_310();
        // Main entry points run before client ones, as Fabric Loader runs them on a client, but
        // preLaunch entry points are never called here.
        for (String name : entrypoints(mod, "main")) ((ModInitializer) create(name)).onInitialize();
        for (String name : entrypoints(mod, "client")) ((ClientModInitializer) create(name)).onInitializeClient();
        // The first argument, if given, is the world folder, with run/world as the default;
        // Minecraft's client Main reads named options instead.
        server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "run/world"));
        server.start();
        host = server.method_3760().join("Player", true);
        server.method_3760().op(host);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            HostLog.print("> " + line);
            try {
                act(host, line.trim());
            } catch (Exception e) {
                e.printStackTrace();
                HostLog.print("[error] " + e);
            }
        }
        client.disconnect();
        server.method_3782();
    }

    private static List<String> entrypoints(JsonObject mod, String kind) {
        List<String> names = new ArrayList<>();
        JsonObject all = mod.getAsJsonObject("entrypoints");
        if (all != null && all.has(kind)) for (JsonElement e : all.getAsJsonArray(kind))
            names.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
        return names;
    }

    private static Object create(String name) throws ReflectiveOperationException {
        return Class.forName(name, true, Main.class.getClassLoader()).getDeclaredConstructor().newInstance();
    }

    /** One host action by player p. */
    private static void act(class_3222 p, String line) throws Exception {
        if (line.startsWith("/")) {
            server.method_3734().method_44252(new class_2168(p, p, server, server.method_3760().isOp(p) ? 4 : 0), line);
            return;
        }
        String[] a = line.split("\\s+");
        class_1661 inv = p.method_31548();
        switch (a[0]) {
            case "hold" -> inv.method_5447(inv.field_7545, new class_1799(item(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1));
            case "offhand" -> inv.method_5447(40, new class_1799(item(a[1])));
            case "sneak", "unsneak" -> p.method_5660(a[0].equals("sneak"));
            case "look" -> look(p, new class_243(num(a[1]), num(a[2]), num(a[3])));
            case "tp" -> p.method_5859(num(a[1]), num(a[2]), num(a[3]));
            case "travel" -> travel(p, a[1]);
            case "use" -> use(p);
            case "interact", "attack" -> hit(p, a[0]);
            case "spawn" -> spawn(p, a[1], num(a[2]), num(a[3]), num(a[4]));
            case "tick" -> {
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
                    server.method_3748(() -> true);
                    client.hostTick();
                }
            }
            case "join" -> server.method_3760().join(a[1], false);
            case "leave" -> {
                class_3222 who = player(a[1]);
                if (who == host) client.disconnect();
                server.method_3760().leave(who);
            }
            case "as" -> act(player(a[1]), line.split("\\s+", 3)[2]);
            case "anvil" -> anvil(p, a[1], a[2]);
            case "press" -> client.hostPress(a[1]);
            case "click" -> client.hostClick(num(a[1]), num(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 0);
            case "key" -> client.hostKey(Integer.parseInt(a[1]));
            case "scroll" -> client.hostScroll(num(a[1]));
            case "close" -> client.hostClose();
            case "screenshot" -> client.hostScreenshot(Path.of(a[1]));
            case "status" -> status(p);
            case "entities" -> entities(p, a.length > 1 ? num(a[1]) : 16);
            case "block" -> {
                class_2338 pos = new class_2338((int) num(a[1]), (int) num(a[2]), (int) num(a[3]));
                HostLog.print("[block] " + a[1] + " " + a[2] + " " + a[3] + " "
                        + class_7923.field_41175.method_10221(p.method_37908().method_8320(pos).method_26204()));
            }
            case "tab" -> {
                StringJoiner items = new StringJoiner(", ");
                ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker()
                        .modifyEntries(i -> items.add(new class_1799(i).method_7909().toString()));
                HostLog.print("[tab] " + class_7706.field_41060.method_29177() + ": " + items);
            }
            default -> HostLog.print("[host] unknown action " + a[0]);
        }
    }

    private static double num(String s) { return Double.parseDouble(s); }

    private static class_3222 player(String name) {
        class_3222 p = server.method_3760().method_14566(name);
        if (p == null) throw new IllegalArgumentException("no player " + name);
        return p;
    }

    private static class_1792 item(String id) {
        class_2960 key = class_2960.method_60654(id);
        if (!class_7923.field_41178.method_10250(key)) throw new IllegalArgumentException("unknown item " + id);
        return class_7923.field_41178.method_10223(key);
    }

    private static String at(class_1297 e) { return class_1937.at(e.method_23317(), e.method_23318(), e.method_23321()); }

    private static String name(class_1297 e) { return e == null ? "-" : e.method_5477().getString(); }

    private static void look(class_3222 p, class_243 target) {
        class_243 d = target.method_1020(p.method_33571());
        p.method_36456((float) Math.toDegrees(Math.atan2(d.field_1350, d.field_1352)) - 90);
        p.method_36457((float) -Math.toDegrees(Math.atan2(d.field_1351, Math.hypot(d.field_1352, d.field_1350))));
    }

    /** Into the other world, as through a portal: coordinates scale by 8, and the player lands on a free floor. */
    private static void travel(class_3222 p, String dimension) {
        boolean nether = dimension.equals("the_nether");
        class_3218 to = server.method_3847(nether ? class_1937.field_25180 : class_1937.field_25179);
        double scale = to == p.method_37908() ? 1 : nether ? 1 / 8.0 : 8;
        int x = (int) Math.floor(p.method_23317() * scale), z = (int) Math.floor(p.method_23321() * scale);
        // The player lands straight on a free floor at the scaled spot; Minecraft instead looks
        // for a portal near it or builds one.
        p.method_14251(to, x + 0.5, MinecraftServer.floorY(to, x, z), z + 0.5, p.method_36454(), p.method_36455());
        if (p == host) client.joinWorld(p);
        HostLog.print("[travel] " + name(p) + " to " + to.method_27983().method_29177() + " at " + at(p));
    }

    /** Right-click with the main hand: the client side first (the host's only), then the server side. */
    private static void use(class_3222 p) {
        if (p == host && client.field_1724 != null) {
            class_1269 r = useSide(client.field_1724).method_5467();
            if (r != class_1269.field_5811 && r != class_1269.field_5812) return;
        }
        class_1799 held = p.method_6047();
        class_1271<class_1799> r = useSide(p);
        if (r.method_5467() != class_1269.field_5811 && r.method_5466() != held) p.method_6122(class_1268.field_5808, r.method_5466());
    }

    private static class_1271<class_1799> useSide(class_1657 p) {
        class_1271<class_1799> r = UseItemCallback.EVENT.invoker().interact(p, p.method_37908(), class_1268.field_5808);
        class_1799 stack = p.method_6047();
        if (r.method_5467() != class_1269.field_5811 || stack.method_7960() || p.method_7325()
                || p.method_7357().method_7904(stack.method_7909())) return r;
        return stack.method_7909().method_7836(p.method_37908(), p, class_1268.field_5808);
    }

    /** Right-click or hit the entity the player looks at, within reach 5. */
    private static void hit(class_3222 p, String how) {
        class_243 eye = p.method_33571(), reach = p.method_5828(1f).method_1021(5);
        class_3966 hit = class_1675.method_18075(p, eye, eye.method_1019(reach), p.method_5829().method_18804(reach).method_1014(1),
                e -> !e.method_7325() && e.method_5863(), 25);
        if (hit == null) {
            HostLog.print("[" + how + "] nothing");
            return;
        }
        class_1297 e = hit.method_17782();
        if (how.equals("attack")) p.method_7324(e);
        else p.method_7287(e, class_1268.field_5808);
        HostLog.print("[" + how + "] " + class_7923.field_41177.method_10221(e.method_5864()) + " #" + e.method_5628()
                + (e instanceof class_1309 l ? " health " + l.method_6032() : ""));
    }

    private static void spawn(class_3222 p, String id, double x, double y, double z) {
        class_2960 key = class_2960.method_60654(id);
        class_1299<?> type = class_7923.field_41177.method_10250(key) ? class_7923.field_41177.method_10223(key) : null;
        class_1297 e = type == null ? null : type.method_5883(p.method_37908());
        if (e == null) {
            HostLog.print("[spawn] cannot summon " + id);
            return;
        }
        e.method_5814(x, y, z);
        p.method_37908().method_8649(e);
        HostLog.print("[spawn] " + key + " #" + e.method_5628() + " at " + at(e));
    }

    /** An anvil with the two stacks in its inputs; its output is what the anvil offers. */
    private static void anvil(class_3222 p, String left, String right) {
        class_1706 anvil = new class_1706(0, p.method_31548());
        anvil.method_7611(0).method_53512(new class_1799(item(left)));
        anvil.method_7611(1).method_53512(new class_1799(item(right)));
        HostLog.print("[anvil] " + anvil.method_7611(2).method_7677() + " cost " + anvil.method_17369());
    }

    private static void status(class_3222 p) {
        HostLog.print("[status] " + name(p) + " at " + at(p) + " in " + p.method_37908().method_27983().method_29177()
                + " health " + p.method_6032() + "/" + p.method_6063() + " mode " + p.field_13974.method_14257().method_8381()
                + " flying " + p.method_31549().field_7479 + " sneaking " + p.method_5715());
        StringJoiner effects = new StringJoiner(", ");
        for (class_1293 e : p.method_6026())
            effects.add(class_7923.field_41174.method_10221(e.method_5579().comp_349()) + " " + e.method_5578() + " " + e.method_5584() + "t");
        HostLog.print("[status] effects " + (effects.length() == 0 ? "none" : effects));
        HostLog.print("[status] hands " + p.method_6047() + " | " + p.method_6079());
        StringJoiner items = new StringJoiner(", ");
        for (int i = 0; i < 41; i++) if (!p.method_31548().method_5438(i).method_7960()) items.add(i + ": " + p.method_31548().method_5438(i));
        HostLog.print("[status] inventory " + (items.length() == 0 ? "empty" : items));
    }

    /** The entities within radius of the player, nearest first. */
    private static void entities(class_3222 p, double radius) {
        List<class_1297> near = new ArrayList<>(p.method_37908().entityList());
        near.removeIf(e -> e == p || e.method_31481() || p.method_5858(e) > radius * radius);
        near.sort(Comparator.comparingDouble(p::method_5858));
        for (class_1297 e : near)
            HostLog.print("[entity] " + class_7923.field_41177.method_10221(e.method_5864()) + " #" + e.method_5628() + " at " + at(e)
                    + (e instanceof class_1309 l ? " health " + l.method_6032() + "/" + l.method_6063() : "")
                    + " target " + name(e instanceof class_1308 m ? m.method_5968() : null)
                    + " owner " + name(e instanceof class_8046 o ? o.method_24921() : null)
                    + " name " + name(e) + " texture " + client.rendererTexture(e));
        if (near.isEmpty()) HostLog.print("[entity] none");
    }
}
