// Stand-in for the game's DrownedEntityModel (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_564<T extends class_1642> extends class_623<T> {
    public class_564(class_630 root) {
        super(root);
    }

    /** getTexturedModelData: the humanoid layout on a 64 by 64 sheet. */
    public static class_5607 method_31993(class_5605 dilation) {
        return class_5607.method_32110(class_572.method_32011(dilation, 0.0F), 64, 64);
    }

    @Override
    public void method_17791(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw,
            float headPitch) {
        method_17134(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
    }

    /** setAngles for a drowned: the zombie pose. */
    public void method_17134(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw,
            float headPitch) {
        super.method_17791(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
    }
}
