// Stand-in for the game's screen and log: every area prints here what the player would see or the log would show.
package net.minecraft.host;

public final class HostLog {
    public static void print(String line) {
        System.out.println(line);
        System.out.flush();
    }
}
