// Stand-in for the game's HeldItemFeatureRenderer (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_989<T extends class_1309, M extends class_583<T> & class_3881> extends class_3887<T, M> {
    private final class_759 heldItemRenderer;

    public class_989(class_3883<T, M> context, class_759 heldItemRenderer) {
        super(context);
        this.heldItemRenderer = heldItemRenderer;
    }

    /**
     * render: the main-hand item goes in the right arm and the off-hand item in the left (the
     * stand-in keeps no left-handed flag).
     */
    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle,
            float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        class_1799 mainHand = entity.method_6118(class_1304.field_6173);
        class_1799 offHand = entity.method_6118(class_1304.field_6171);
        if (mainHand.method_7960() && offHand.method_7960()) {
            return;
        }
        this.method_4192(entity, mainHand, class_811.field_4320, class_1306.field_6183, matrices, vertexConsumers,
                light);
        this.method_4192(entity, offHand, class_811.field_4323, class_1306.field_6182, matrices, vertexConsumers,
                light);
    }

    /** renderItem: moves to the arm and hands the stack to the held-item renderer. */
    protected void method_4192(class_1309 entity, class_1799 stack, class_811 transformationMode, class_1306 arm,
            class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (stack.method_7960()) {
            return;
        }
        matrices.method_22903();
        this.method_17165().method_2803(arm, matrices);
        this.heldItemRenderer.method_3233(entity, stack, transformationMode, arm == class_1306.field_6182, matrices,
                vertexConsumers, light);
        matrices.method_22909();
    }
}
