// Stand-in for Minecraft's GameMode (class_1934): survival, creative, adventure or spectator.
package net.minecraft;

public enum class_1934 {
    field_9215("survival"), field_9220("creative"), field_9216("adventure"), field_9219("spectator");

    private final String name;

    class_1934(String name) { this.name = name; }

    public String method_8381() { return name; }

    /** Creative and spectator may fly and cannot be hurt; spectators fly at once. */
    public void method_8382(class_1656 a) {
        a.field_7478 = a.field_7480 = this == field_9220 || this == field_9219;
        a.field_7477 = this == field_9220;
        a.field_7479 = this == field_9219 || a.field_7478 && a.field_7479;
    }
}
