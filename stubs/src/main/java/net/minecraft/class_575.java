// Stand-in for the game's AbstractZombieModel (host), written for this mod's calls; not the real class.
package net.minecraft;

/** A humanoid that holds both arms straight out in front. */
public abstract class class_575<T extends class_1588> extends class_572<T> {
    protected class_575(class_630 root) {
        super(root);
    }

    @Override
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw,
            float headPitch) {
        method_17791(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
    }

    /** setAngles for a zombie: the humanoid pose, then arms raised forward. */
    public void method_17791(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw,
            float headPitch) {
        super.method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
        float reach = -(float) (Math.PI / 2.0);
        this.field_3401.field_3654 = reach;
        this.field_27433.field_3654 = reach;
        this.field_3401.field_3675 = 0.0F;
        this.field_27433.field_3675 = 0.0F;
    }
}
