// Stand-in for Minecraft's Direction (class_2350): the six block faces, with their x/z offsets.
package net.minecraft;

public enum class_2350 {
    field_11033("down", 0, 0),
    field_11036("up", 0, 0),
    field_11043("north", 0, -1),
    field_11035("south", 0, 1),
    field_11039("west", -1, 0),
    field_11034("east", 1, 0);

    private final String name;
    private final int x, z;

    class_2350(String name, int x, int z) {
        this.name = name;
        this.x = x;
        this.z = z;
    }

    public int method_10148() { return x; }

    public int method_10165() { return z; }

    public String method_10151() { return name; }
}
