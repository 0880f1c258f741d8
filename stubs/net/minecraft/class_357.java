// Stand-in for Minecraft's slider (class_357), written for this mod; not in the mod jar.
package net.minecraft;

public abstract class class_357 extends class_339 {
    /** 0..1 */
    protected double field_22753;

    protected class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    /** The value follows the pointer's x. */
    @Override
    public void click(double mouseX, double mouseY) {
        field_22753 = Math.max(0, Math.min(1, (mouseX - x) / width));
        method_25344();
        method_25346();
    }
}
