// Stand-in for Minecraft's clickable widget (class_339), written for this mod; not in the mod jar.
package net.minecraft;

public abstract class class_339 {
    public final int x, y, width, height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /** Host side: what the widget shows. */
    public String shownText() {
        return message.getString();
    }

    /** Host side: a click inside the widget. */
    public void click(double mouseX, double mouseY) {
    }

    /** Host side: a box with its text. */
    public void draw(class_332 context, class_327 font) {
        context.method_25294(x, y, x + width, y + height, 0xFF303030);
        context.method_51433(font, shownText(), x + 4, y + (height - 8) / 2, 0xFFFFFFFF, true);
    }
}
