// Stand-in for the game's FlyingItemEntityRenderer (host), written for this mod's calls; not the real class.
package net.minecraft;

/** Draws the entity's item through the item renderer, at its scale. */
public class class_953<T extends class_1297 & class_3856> extends class_897<T> {
    private static final class_2960 ATLAS = class_2960.method_60655("minecraft", "textures/atlas/blocks.png");
    private final class_918 itemRenderer;
    public final float scale;

    public class_953(class_5617.class_5618 context, float scale, boolean lit) {
        super(context);
        this.itemRenderer = context.method_32168();
        this.scale = scale;
    }

    public class_953(class_5617.class_5618 context) {
        this(context, 1.0F, false);
    }

    @Override
    public class_2960 method_3931(T entity) {
        return ATLAS;
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers,
            int light) {
        matrices.method_22903();
        matrices.method_22905(this.scale, this.scale, this.scale);
        this.itemRenderer.method_23178(entity.method_7495(), class_811.field_4318, light, class_4608.field_21444,
                matrices, vertexConsumers, entity.method_37908(), 0);
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }
}
