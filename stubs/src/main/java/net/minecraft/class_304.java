// Stand-in for Minecraft's KeyBinding (class_304): a named key with a queue of presses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    static final Map<String, class_304> KEYS = new HashMap<>();
    private final int code;
    int presses;

    public class_304(String translationKey, int code, String category) {
        this.code = code;
        KEYS.put(translationKey, this);
    }

    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    public boolean method_1417(int keyCode, int scanCode) { return keyCode == code; }
}
