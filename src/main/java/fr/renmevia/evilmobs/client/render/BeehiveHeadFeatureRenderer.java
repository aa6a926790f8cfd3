/*
 * Draws a single bee nest stack on a BeehiveZombieEntity, but only while its hasHive reports true.
 * The stack follows the context model's method_2838 part.
 */
package fr.renmevia.evilmobs.client.render;

import fr.renmevia.evilmobs.entity.BeehiveZombieEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_623;
import net.minecraft.class_759;
import net.minecraft.class_811;
import net.minecraft.class_976;

@Environment(EnvType.CLIENT)
public final class BeehiveHeadFeatureRenderer extends class_3887<BeehiveZombieEntity, class_623<BeehiveZombieEntity>> {
    /**
     * One stack shared by every zombie and every frame; this class only reads it.
     */
    private static final class_1799 WORN_BEE_NEST = new class_1799(class_2246.field_20421);
    private final class_759 heldItemRenderer;

    public BeehiveHeadFeatureRenderer(class_3883<BeehiveZombieEntity, class_623<BeehiveZombieEntity>> context,
            class_759 heldItemRenderer) {
        super(context);
        this.heldItemRenderer = heldItemRenderer;
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, BeehiveZombieEntity zombie,
            float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw,
            float headPitch) {
        // With no hive, nothing is pushed or drawn and the matrix stack is left as it was.
        if (!zombie.hasHive()) {
            return;
        }

        // This push and the closing pop bracket the part transform and the class_976.method_32798
        // adjustment, so neither carries into anything drawn afterwards.
        matrices.method_22903();
        this.method_17165().method_2838().method_22703(matrices);
        class_976.method_32798(matrices, false);
        this.heldItemRenderer.method_3233(zombie, WORN_BEE_NEST, class_811.field_4316, false, matrices,
                vertexConsumers, light);
        matrices.method_22909();
    }
}
