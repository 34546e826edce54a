// Stand-in for Minecraft's DamageSources (class_8109): makes the damage sources used by the mod and the host.
package net.minecraft;

public class class_8109 {
    /**
     * Ignores registries, unlike Minecraft, which reads damage types from them; every call here
     * builds a new source.
     */
    public class_8109(class_5455 registries) {}

    private static class_1282 of(String name, class_1297 source, class_1297 attacker) { return new class_1282(name, source, attacker, false); }

    public class_1282 method_48813() { return new class_1282("onFire", null, null, true); }
    public class_1282 method_48809() { return of("lightningBolt", null, null); }
    public class_1282 method_48815(class_1297 source, class_1297 attacker) { return of("indirectMagic", source, attacker); }
    public class_1282 method_48804(class_3855 fireball, class_1297 attacker) { return new class_1282("fireball", fireball, attacker, true); }
    public class_1282 method_48812(class_1309 attacker) { return of("mob", attacker, attacker); }
    public class_1282 method_48802(class_1657 attacker) { return of("player", attacker, attacker); }
    public class_1282 method_48807(class_1927 explosion) { return of("explosion", explosion.method_46406(), explosion.method_46406()); }
}
