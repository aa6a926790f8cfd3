/*
 * Draws the red shark by hand with a RedSharkBlockbenchModel, not a part from the renderer
 * context. The shark turns to face yaw, pitches only while in water, and rolls briefly when hurt.
 * These transforms are undone before the class_897 parent render runs, so the parent sees the
 * matrices as they came in.
 */
package fr.renmevia.evilmobs.client.render;

import fr.renmevia.evilmobs.EvilMobsMod;
import fr.renmevia.evilmobs.client.model.RedSharkBlockbenchModel;
import fr.renmevia.evilmobs.entity.RedSharkEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public final class RedSharkRenderer extends class_897<RedSharkEntity> {
    private static final class_2960 SHARK_TEXTURE =
        EvilMobsMod.id("textures/entity/red_shark/shark.png");
    private final RedSharkBlockbenchModel model;

    public RedSharkRenderer(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 0.58f;
        this.field_4672 = 0.45f;
        // load() runs once per renderer instance, and that one model then draws every shark this
        // renderer handles.
        this.model = RedSharkBlockbenchModel.load();
    }

    @Override
    public void method_3936(RedSharkEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        // The body turns by 180 minus yaw: a yaw of 30, for example, becomes a 150 degree turn.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0f - yaw));

        // Pitch along the swim direction only while in water
        if (entity.method_5799() || entity.method_5869()) {
            matrices.method_22907(class_7833.field_40714.rotationDegrees(entity.method_5695(tickDelta)));
        }

        // Brief sideways jolt when hurt
        float hurtProgress = entity.getHurtAnimationProgress(tickDelta);
        // A progress of zero or below skips the roll entirely, so an unhurt shark gets no extra
        // rotation.
        if (hurtProgress > 0.0f) {
            // For progress in 0..1 the sine rises from 0 to a 13 degree peak at 0.5 and falls back
            // to 0. Progress 0.25, for example, gives about 9.2 degrees.
            float knock = class_3532.method_15374(hurtProgress * (float) Math.PI) * 13.0f;
            matrices.method_22907(class_7833.field_40718.rotationDegrees(knock));
        }

        this.model.render(entity, tickDelta, matrices, vertexConsumers, light);
        matrices.method_22909();

        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    public class_2960 method_3931(RedSharkEntity entity) {
        return SHARK_TEXTURE;
    }
}
