// Stand-in for Minecraft's Structure (class_3195): finds its position, collects its pieces into a start. Also the
// stand-in's structure loading (data/<ns>/worldgen/structure/<id>.json plus two vanilla markers) and /place structure.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.MapCodec;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipFile;
import net.minecraft.host.HostLog;
import net.minecraft.server.MinecraftServer;

public abstract class class_3195 {
    private static final Pattern JSON = Pattern.compile("data/([^/]+)/worldgen/structure/(.+)\\.json");
    protected final class_7302 field_38429;

    protected class_3195(class_7302 config) {
        this.field_38429 = config;
    }

    public static <S extends class_3195> MapCodec<S> method_42699(Function<class_7302, S> factory) {
        return MapCodec.of(factory);
    }

    protected abstract Optional<class_7150> method_38676(class_7149 context);

    public abstract class_7151<?> method_41618();

    /** The start with the pieces of the position found, or field_16713 if none. */
    public class_3449 method_41614(class_5455 registries, class_2794 generator, class_1966 biomes, class_7138 noise,
            class_3485 templates, long seed, class_1923 pos, int references, class_5539 world, Predicate<?> biomePredicate) {
        // Minecraft keeps a found position only when the biome there passes the biome predicate;
        // here the position is used as found, and the predicate passed in is never tested.
        Optional<class_7150> found = method_38676(new class_7149(registries, generator, biomes, noise, templates, seed, pos, world, biomePredicate));
        if (found.isEmpty()) return class_3449.field_16713;
        class_6130 pieces = new class_6130();
        found.get().generator().accept(pieces);
        class_3449 start = new class_3449(this, pos, references, pieces.pieces);
        start.origin = found.get().position();
        return start.method_16657() ? start : class_3449.field_16713;
    }

    /** Stand-in helper doing what /place structure does: find the start, generate it chunk by chunk, record it, print. */
    public static class_3449 placeStructure(class_3218 world, class_3195 structure, class_1923 pos) {
        class_2794 generator = world.method_14178().method_12129();
        class_3449 start = structure.method_41614(world.method_30349(), generator, generator.method_12098(), world.method_14178().method_41248(),
                world.method_14183(), world.method_8412(), pos, 0, world, biome -> true);
        String id = String.valueOf(world.method_30349().method_30530(class_7924.field_41246).method_10221(structure));
        if (!start.method_16657()) {
            HostLog.print("[structure] " + id + " found no position");
            return null;
        }
        class_3341 box = start.method_14969();
        for (int cx = box.method_35415() >> 4; cx <= box.method_35418() >> 4; cx++)
            for (int cz = box.method_35417() >> 4; cz <= box.method_35420() >> 4; cz++) {
                class_1923 c = new class_1923(cx, cz);
                start.method_14974(world, world.method_27056(), generator, class_5819.method_43049(world.method_8412() ^ c.method_8324()),
                        new class_3341(c.method_8326(), world.method_31607(), c.method_8328(), c.method_8327(), world.method_31600() - 1, c.method_8329()), c);
            }
        world.method_27056().addStart(start);
        class_2338 o = start.origin;
        HostLog.print("[structure] " + id + " placed at " + o.method_10263() + " " + o.method_10264() + " " + o.method_10260());
        return start;
    }

    /** Stand-in helper, run at server start: registers the two vanilla markers and every structure JSON on the class path. */
    public static void loadStructures(MinecraftServer server) {
        class_2378<class_3195> registry = server.method_30611().method_30530(class_7924.field_41246);
        class_2378.method_10230(registry, class_2960.method_60656("ruined_portal"), new Marker());
        class_2378.method_10230(registry, class_2960.method_60656("village_plains"), new Marker());
        for (String name : classPathFiles()) {
            Matcher m = JSON.matcher(name);
            if (!m.matches()) continue;
            try (InputStreamReader in = new InputStreamReader(class_3195.class.getClassLoader().getResourceAsStream(name), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
                class_7151<?> type = class_7923.field_41147.method_10223(class_2960.method_12829(json.get("type").getAsString()));
                if (type == null) throw new IllegalStateException("unknown structure type " + json.get("type"));
                class_2378.method_10230(registry, class_2960.method_60655(m.group(1), m.group(2)),
                        type.codec().create(new class_7302(String.valueOf(json.get("biomes")), String.valueOf(json.get("step")))));
            } catch (Exception e) {
                throw new IllegalStateException("Could not load structure " + name, e);
            }
        }
    }

    /** Every file name (with '/' separators) in the class path's folders and jars. */
    private static List<String> classPathFiles() {
        List<String> out = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path root = Path.of(entry);
            try {
                if (Files.isDirectory(root)) try (Stream<Path> s = Files.walk(root)) {
                    s.forEach(p -> out.add(root.relativize(p).toString().replace(File.separatorChar, '/')));
                }
                else if (entry.endsWith(".jar")) try (ZipFile zip = new ZipFile(entry)) {
                    zip.stream().forEach(e -> out.add(e.getName()));
                }
            } catch (Exception e) {
                throw new IllegalStateException("Could not read " + entry, e);
            }
        }
        return out;
    }

    public record class_7149(class_5455 comp_561, class_2794 comp_562, class_1966 biomeSource, class_7138 comp_564,
            class_3485 templateManager, long seed, class_1923 comp_568, class_5539 comp_569, Predicate<?> comp_570) {}

    public record class_7150(class_2338 position, Consumer<class_6130> generator) {}

    /** The plain config: the biomes and generation step as written in the JSON (the stand-in uses neither). */
    public record class_7302(String biomes, String step) {}

    /** Stand-in for the vanilla structures the mod looks for: one marker piece on the terrain at the chunk centre. */
    static final class Marker extends class_3195 {
        static final class_7151<Marker> TYPE = () -> method_42699(c -> new Marker());
        static final class_3773 PIECE = (ctx, nbt) -> new MarkerPiece(nbt);

        Marker() {
            super(new class_7302(null, null));
        }

        @Override
        protected Optional<class_7150> method_38676(class_7149 c) {
            int x = c.comp_568().method_33940(), z = c.comp_568().method_33942(), y = c.comp_562().top;
            while (y > c.comp_562().bottom && !c.comp_562().blockAt(x, y - 1, z).method_26204().solid) y--;
            class_2338 pos = new class_2338(x, y, z);
            return Optional.of(new class_7150(pos, pieces -> pieces.method_35462(new MarkerPiece(pos))));
        }

        @Override
        public class_7151<?> method_41618() {
            return TYPE;
        }
    }

    static final class MarkerPiece extends class_3443 {
        MarkerPiece(class_2338 p) {
            super(Marker.PIECE, 0, new class_3341(p.method_10263() - 4, p.method_10264(), p.method_10260() - 4, p.method_10263() + 4, p.method_10264() + 8, p.method_10260() + 4));
        }

        MarkerPiece(class_2487 nbt) {
            super(Marker.PIECE, nbt);
        }

        @Override
        protected void method_14943(class_6625 context, class_2487 nbt) {
        }

        /** A marker: nothing to build. */
        @Override
        public void method_14931(class_5281 world, class_5138 accessor, class_2794 generator, class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot) {
        }
    }
}
