/*
 * Renders the life drain orb through the class_953 parent, built with 1.0f and true. Before that,
 * it applies a uniform scale read from LifeDrainOrbEntity.getVisualScale() on every frame.
 */
package fr.renmevia.evilmobs.client.render;

import fr.renmevia.evilmobs.entity.LifeDrainOrbEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_953;

@Environment(EnvType.CLIENT)
public final class LifeDrainOrbRenderer extends class_953<LifeDrainOrbEntity> {
    public LifeDrainOrbRenderer(class_5617.class_5618 context) {
        super(context, 1.0f, true);
    }

    @Override
    public void method_3936(LifeDrainOrbEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // The scale sits between method_22903 and the closing method_22909, so it reaches only the
        // super call. A visual scale of 0.5, for example, halves the orb on all three axes.
        matrices.method_22903();
        float scale = entity.getVisualScale();
        matrices.method_22905(scale, scale, scale);
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        matrices.method_22909();
    }
}
