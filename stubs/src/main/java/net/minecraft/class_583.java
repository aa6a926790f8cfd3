// Stand-in for the game's EntityModel (host), written for this mod's calls; not the real class.
package net.minecraft;

public abstract class class_583<T extends class_1297> {
    /** handSwingProgress, 0 when not swinging */
    public float field_3447;
    /** riding */
    public boolean field_3449;
    /** child */
    public boolean field_3448;

    protected class_583() {
    }

    /** getLayer: the layer this model draws a texture with. */
    public class_1921 method_23500(class_2960 texture) {
        return class_1921.method_23578(texture);
    }

    /** setAngles: poses the parts for this frame. */
    public abstract void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress,
            float headYaw, float headPitch);

    /** animateModel: runs before setAngles; nothing to do by default. */
    public void method_2816(T entity, float limbAngle, float limbDistance, float tickDelta) {
    }

    /** render */
    public abstract void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color);
}
