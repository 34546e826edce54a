package com.example.charmed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/** Starts the stand-in game through its launcher, as the start command does, and feeds it host actions. */
final class Game {
    private Game() {}

    static Path newWorld() throws IOException {
        return Files.createTempDirectory("charmed-world");
    }

    /** Runs one session on the world folder with the given console lines and returns everything it printed. */
    static String run(Path world, String... lines) throws Exception {
        String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", cp, "net.minecraft.client.main.Main", world.toString())
                .redirectErrorStream(true).start();
        try (OutputStream in = p.getOutputStream()) {
            in.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!p.waitFor(120, TimeUnit.SECONDS)) p.destroyForcibly();
        return out;
    }

    static String run(String... lines) throws Exception {
        return run(newWorld(), lines);
    }
}
