// Stand-in for Minecraft's PlayerAbilities (class_1656): flight, creative and invulnerability flags.
package net.minecraft;

public class class_1656 {
    public boolean field_7480, field_7479, field_7478, field_7477;
    private float flySpeed = 0.05f;

    public float method_7252() { return flySpeed; }
    public void method_7248(float speed) { flySpeed = speed; }
}
