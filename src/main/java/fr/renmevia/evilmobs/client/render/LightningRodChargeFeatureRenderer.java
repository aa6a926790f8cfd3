/*
 * Adds an overlay to the lightning rod zombie only while isCharged() is true. It draws the context
 * model from method_17165 a second time, with the creeper armor texture, through a render layer
 * whose offset advances every frame. Beyond the texture identifier it keeps no state, and all
 * per-frame input comes from the zombie and tickDelta.
 */
package fr.renmevia.evilmobs.client.render;

import fr.renmevia.evilmobs.entity.LightningRodZombieEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_623;

@Environment(EnvType.CLIENT)
public final class LightningRodChargeFeatureRenderer extends class_3887<LightningRodZombieEntity, class_623<LightningRodZombieEntity>> {
    private static final class_2960 CHARGE_TEXTURE = class_2960.method_60655("minecraft", "textures/entity/creeper/creeper_armor.png");

    public LightningRodChargeFeatureRenderer(class_3883<LightningRodZombieEntity, class_623<LightningRodZombieEntity>> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, LightningRodZombieEntity zombie, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        if (!zombie.isCharged()) {
            return;
        }

        // Scrolling energy overlay, same texture as a charged creeper
        float scroll = (zombie.field_6012 + tickDelta) * 0.01f;
        class_4588 vertices = vertexConsumers.getBuffer(class_1921.method_23018(CHARGE_TEXTURE, scroll, scroll));
        // Reusing the context model means the overlay takes exactly that model's shape, drawn with
        // the incoming light and class_4608.field_21444.
        this.method_17165().method_2828(matrices, vertices, light, class_4608.field_21444, -1);
    }
}
