/*
 * Renders the reverse phantom with a class_588 model from the vanilla field_27620 layer and a mod
 * texture. The model grows with the entity's method_7084 size value, and on top of the parent
 * transforms it adds a pitch rotation plus a pulsing nose-down tilt while breathing fire.
 */
package fr.renmevia.evilmobs.client.render;

import fr.renmevia.evilmobs.EvilMobsMod;
import fr.renmevia.evilmobs.entity.ReversePhantomEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_588;
import net.minecraft.class_7833;
import net.minecraft.class_927;

@Environment(EnvType.CLIENT)
public final class ReversePhantomRenderer extends class_927<ReversePhantomEntity, class_588<ReversePhantomEntity>> {
    private static final class_2960 TEXTURE = EvilMobsMod.id("textures/entity/reverse_phantom.png");

    public ReversePhantomRenderer(class_5617.class_5618 context) {
        super(context, new class_588<>(context.method_32167(class_5602.field_27620)), 0.75f);
    }

    @Override
    public class_2960 method_3931(ReversePhantomEntity entity) {
        return TEXTURE;
    }

    @Override
    protected void method_4042(ReversePhantomEntity entity, class_4587 matrices, float amount) {
        int size = entity.method_7084();
        // Each size step adds 15 percent: size 0 draws at 1.0, size 2 at 1.3 and size 4 at 1.6. A
        // negative size shrinks the model.
        float scale = 1.0f + 0.15f * size;
        matrices.method_22905(scale, scale, scale);
        // The translation comes after the scale, so its 1.3125 and 0.1875 offsets grow by the same
        // factor.
        matrices.method_46416(0.0f, 1.3125f, 0.1875f);
    }

    @Override
    protected void method_4058(ReversePhantomEntity entity, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta, float scale) {
        // The parent transforms are applied first, and both rotations below stack on top of them.
        super.method_4058(entity, matrices, animationProgress, bodyYaw, tickDelta, scale);
        matrices.method_22907(class_7833.field_40714.rotationDegrees(entity.method_36455()));
        // Pulsing head-down tilt while breathing fire
        if (entity.isBreathingFire()) {
            // This swings by plus or minus 2.2 degrees around -8, so the tilt stays between -10.2
            // and -5.8 degrees. At 0.55 radians per tick, one full cycle takes about 11.4 ticks.
            float pulse = (float) Math.sin((entity.field_6012 + tickDelta) * 0.55f) * 2.2f;
            matrices.method_22907(class_7833.field_40714.rotationDegrees(-8.0f + pulse));
            matrices.method_46416(0.0f, -0.025f, -0.035f);
        }
    }
}
