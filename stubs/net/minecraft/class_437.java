// Stand-in for Minecraft's screen (class_437), written for this mod; not in the mod jar.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789, field_22790;
    /** Host side: the widgets, in the order they were added. */
    public final List<class_339> widgets = new ArrayList<>();
    private class_342 focused;

    protected class_437(class_2561 title) {
        field_22785 = title;
    }

    /** Host side: called when the client opens the screen. */
    public void open(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_41843();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** Clears the widgets and builds them again. */
    protected void method_41843() {
        widgets.clear();
        focused = null;
        method_25426();
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 widget : widgets) widget.draw(context, field_22793);
    }

    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    /** Host side: the widget under the pointer takes the click; a text field takes the focus. */
    public void click(double mouseX, double mouseY) {
        for (class_339 w : widgets) {
            if (mouseX >= w.x && mouseX < w.x + w.width && mouseY >= w.y && mouseY < w.y + w.height) {
                if (w instanceof class_342 field) focused = field;
                w.click(mouseX, mouseY);
                return;
            }
        }
    }

    /** Host side: text typed over the focused field's selection. */
    public void type(String text) {
        if (focused != null) focused.method_1852(text);
    }
}
