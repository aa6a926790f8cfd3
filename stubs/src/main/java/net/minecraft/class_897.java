// Stand-in for the game's EntityRenderer (host), written for this mod's calls; not the real class.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    /** shadowRadius */
    public float field_4673;
    /** shadowOpacity */
    public float field_4672 = 1.0F;

    protected class_897(class_5617.class_5618 context) {
    }

    /** getTexture */
    public abstract class_2960 method_3931(T entity);

    /** render: the base draws nothing (labels and shadows are engine drawing). */
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers,
            int light) {
    }
}
