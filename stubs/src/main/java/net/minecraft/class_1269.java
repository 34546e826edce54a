// Stand-in for Minecraft's ActionResult (class_1269): SUCCESS, CONSUME, PASS, FAIL.
package net.minecraft;

public enum class_1269 {
    field_5812, field_21466, field_5811, field_5814;

    /** success(swingHand): SUCCESS when the hand swings, else CONSUME. */
    public static class_1269 method_29236(boolean swingHand) { return swingHand ? field_5812 : field_21466; }
}
