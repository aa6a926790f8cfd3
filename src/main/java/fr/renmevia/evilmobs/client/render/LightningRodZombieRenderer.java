/*
 * Renders the lightning rod zombie with three class_623 models built from vanilla class_5602
 * layers, then stacks two features. The first is the head rod, which needs the context's
 * method_43337 result to draw a block. The second is the charge overlay.
 */
package fr.renmevia.evilmobs.client.render;

import fr.renmevia.evilmobs.entity.LightningRodZombieEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_623;
import net.minecraft.class_968;

@Environment(EnvType.CLIENT)
public final class LightningRodZombieRenderer extends class_968<LightningRodZombieEntity, class_623<LightningRodZombieEntity>> {
    public LightningRodZombieRenderer(class_5617.class_5618 context) {
        super(
            context,
            new class_623<>(context.method_32167(class_5602.field_27638)),
            new class_623<>(context.method_32167(class_5602.field_27642)),
            new class_623<>(context.method_32167(class_5602.field_27643))
        );
        // Features are added in this order, so the rod is drawn before the charge overlay on each
        // frame.
        method_4046(new LightningRodHeadFeatureRenderer(this, context.method_43337()));
        method_4046(new LightningRodChargeFeatureRenderer(this));
    }
}
