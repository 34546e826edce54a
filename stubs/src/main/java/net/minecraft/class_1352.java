// Stand-in for Minecraft's Goal (class_1352): something a mob does while it can.
package net.minecraft;

public abstract class class_1352 {
    /** Stand-in for goal controls: only one exclusive goal of a selector runs at a time, the highest priority first. */
    protected boolean exclusive;

    public abstract boolean method_6264();
    public boolean method_6266() { return method_6264(); }
    public void method_6269() {}
    public void method_6270() {}
    public void method_6268() {}
    public boolean method_38846() { return false; }
}
