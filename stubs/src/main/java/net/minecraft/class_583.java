// Stand-in for the game's EntityModel (host), written for this mod's calls; not the real class.
package net.minecraft;

public abstract class class_583<T extends class_1297> {
    /** handSwingProgress, 0 when not swinging */
    public float field_3447;

    protected class_583() {
    }

    /** setAngles: poses the parts for this frame. */
    public abstract void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress,
            float headYaw, float headPitch);

    /** render */
    public abstract void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color);
}
