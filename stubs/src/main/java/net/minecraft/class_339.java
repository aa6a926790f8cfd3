// Stand-in for the game's ClickableWidget (host), written for this mod's calls; not the real class.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364 {
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.message = message;
    }

    /** setMessage */
    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /** getMessage */
    public class_2561 method_25369() {
        return this.message;
    }

    /** render: a widget draws no pixels here. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }
}
