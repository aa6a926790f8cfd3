// Stand-in for the game's AnimalModel (host), written for this mod's calls; not the real class.
package net.minecraft;

/** A model drawn as its head parts, then its body parts. */
public abstract class class_4592<E extends class_1297> extends class_583<E> {
    protected class_4592() {
    }

    /** getHeadParts */
    protected abstract Iterable<class_630> method_22946();

    /** getBodyParts */
    protected abstract Iterable<class_630> method_22948();

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        for (class_630 part : method_22946()) {
            part.method_22699(matrices, vertices, light, overlay, color);
        }
        for (class_630 part : method_22948()) {
            part.method_22699(matrices, vertices, light, overlay, color);
        }
    }
}
