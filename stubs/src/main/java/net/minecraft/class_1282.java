// Stand-in for Minecraft's DamageSource (class_1282): a named cause with the entity that dealt it and the one to blame.
package net.minecraft;

public class class_1282 {
    private final String name;
    private final class_1297 source, attacker;
    /** Stand-in flag: fire damage, which fire-immune entities and fire resistance ignore. */
    final boolean fire;

    public class_1282(String name, class_1297 source, class_1297 attacker, boolean fire) {
        this.name = name;
        this.source = source;
        this.attacker = attacker;
        this.fire = fire;
    }

    public String method_5525() { return name; }
    public class_1297 method_5526() { return source; }
    public class_1297 method_5529() { return attacker; }
}
