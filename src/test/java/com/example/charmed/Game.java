package com.example.charmed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/** Starts the stand-in game through its launcher, as the start command does, and feeds it host actions. */
final class Game {
    private Game() {}

    /** A new world folder on a fixed seed, so its ground lies where the tests expect. */
    static Path newWorld() throws IOException {
        return newWorld("seed=3\n");
    }

    static Path newWorld(String levelProperties) throws IOException {
        Path w = Files.createTempDirectory("charmed-world");
        Files.writeString(w.resolve("level.properties"), levelProperties);
        return w;
    }

    /** Runs one session on the world folder with the given console lines and returns everything it printed. */
    static String run(Path world, String... lines) throws Exception {
        String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        Path input = Files.writeString(Files.createTempFile("charmed-input", ".txt"), String.join("\n", lines) + "\n");
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", cp, "net.minecraft.client.main.Main", world.toString())
                .redirectErrorStream(true).redirectInput(input.toFile()).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!p.waitFor(120, TimeUnit.SECONDS)) p.destroyForcibly();
        return out;
    }

    static String run(String... lines) throws Exception {
        return run(newWorld(), lines);
    }

    /** Asserts the texts appear in the output in this order, none overlapping the one before. */
    static void inOrder(String out, String... texts) {
        int at = 0;
        for (String t : texts) {
            int i = out.indexOf(t, at);
            assertTrue(i >= 0, t + "\n" + out.substring(Math.max(at, out.length() - 30000)));
            at = i + t.length();
        }
    }
}
