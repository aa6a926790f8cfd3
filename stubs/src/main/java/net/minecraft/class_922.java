// Stand-in for the game's LivingEntityRenderer (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T>
        implements class_3883<T, M> {
    /** model */
    public M field_4737;
    /** features, in the order they were added */
    public final List<class_3887<T, M>> field_4738 = new ArrayList<>();

    public class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    /** addFeature */
    protected final boolean method_4046(class_3887<T, M> feature) {
        return this.field_4738.add(feature);
    }

    /** getModel */
    @Override
    public M method_4038() {
        return this.field_4737;
    }

    /** setupTransforms: turns the model to face the body yaw. */
    protected void method_4058(T entity, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta,
            float scale) {
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F - bodyYaw));
    }

    /** scale: none by default. */
    protected void method_4042(T entity, class_4587 matrices, float amount) {
    }

    /**
     * render: transforms, texture, model pose, model, then each feature in order; the vertices
     * go to whatever the given provider hands out.
     */
    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers,
            int light) {
        matrices.method_22903();
        float bodyYaw = entity.field_6283;
        float animationProgress = entity.field_6012 + tickDelta;
        float headYaw = entity.method_36454() - bodyYaw;
        float headPitch = entity.method_36455();
        // The stand-in keeps no limb animation, so the swing is at rest.
        float limbAngle = 0.0F;
        float limbDistance = 0.0F;
        this.method_4058(entity, matrices, animationProgress, bodyYaw, tickDelta, 1.0F);
        this.method_4042(entity, matrices, tickDelta);
        class_2960 texture = this.method_3931(entity);
        this.field_4737.method_2819(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
        class_4588 vertices = vertexConsumers.getBuffer(class_1921.method_23578(texture));
        this.field_4737.method_2828(matrices, vertices, light, class_4608.field_21444, -1);
        for (class_3887<T, M> feature : this.field_4738) {
            feature.method_4199(matrices, vertexConsumers, light, entity, limbAngle, limbDistance, tickDelta,
                    animationProgress, headYaw, headPitch);
        }
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }
}
