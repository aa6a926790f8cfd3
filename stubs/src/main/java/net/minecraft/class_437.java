// Stand-in for the game's Screen (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class class_437 implements class_4068 {
    /** title */
    protected final class_2561 field_22785;
    /** client; null until the screen is opened */
    protected class_310 field_22787;
    /** textRenderer */
    protected class_327 field_22793;
    /** width */
    public int field_22789;
    /** height */
    public int field_22790;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** init(client, width, height): keeps them, drops old widgets, then runs init(). */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        this.children.clear();
        this.drawables.clear();
        this.method_25426();
    }

    /** init */
    protected void method_25426() {
    }

    /** addDrawableChild */
    protected <T extends class_364 & class_4068> T method_37063(T child) {
        this.drawables.add(child);
        this.children.add(child);
        return child;
    }

    /** children, in the order they were added */
    public List<? extends class_364> method_25396() {
        return Collections.unmodifiableList(this.children);
    }

    /** render: draws the background, then the drawables in the order they were added. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        for (class_4068 drawable : this.drawables) {
            drawable.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /** renderBackground: darkens the whole screen with one fill; no blur here. */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xC0101010);
    }

    /** close: leaves this screen for none. */
    public void method_25419() {
        this.field_22787.method_1507(null);
    }

    /** removed */
    public void method_25432() {
    }
}
