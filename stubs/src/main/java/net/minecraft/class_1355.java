// Stand-in for Minecraft's GoalSelector (class_1355): runs goals by priority each tick.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class class_1355 {
    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running, next;
        Entry(int priority, class_1352 goal) { this.priority = priority; this.goal = goal; }
    }

    private final List<Entry> goals = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    /** Decides which goals run, stops the others, then starts and ticks the runners. */
    public void method_6275() {
        boolean taken = false;
        for (Entry e : goals) {
            // Any earlier goal that can start displaces a running exclusive one, even at equal
            // priority; the game needs strictly higher priority.
            e.next = !(e.goal.exclusive && taken) && (e.running ? e.goal.method_6266() : e.goal.method_6264());
            if (e.next && e.goal.exclusive) taken = true;
        }
        for (Entry e : goals) if (e.running && !e.next) { e.running = false; e.goal.method_6270(); }
        for (Entry e : goals) {
            if (!e.next) continue;
            if (!e.running) { e.running = true; e.goal.method_6269(); }
            e.goal.method_6268();
        }
    }
}
