/*
 * Renders BeehiveZombieEntity with three class_623 models, built from the context's field_27638,
 * field_27642 and field_27643 layers, and adds the bee nest feature on top.
 */
package fr.renmevia.evilmobs.client.render;

import fr.renmevia.evilmobs.entity.BeehiveZombieEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_623;
import net.minecraft.class_968;

@Environment(EnvType.CLIENT)
public final class BeehiveZombieRenderer extends class_968<BeehiveZombieEntity, class_623<BeehiveZombieEntity>> {
    public BeehiveZombieRenderer(class_5617.class_5618 context) {
        super(context,
                new class_623<>(context.method_32167(class_5602.field_27638)),
                new class_623<>(context.method_32167(class_5602.field_27642)),
                new class_623<>(context.method_32167(class_5602.field_27643)));
        // The feature receives the context's method_43338 result and draws the nest through it.
        this.method_4046(new BeehiveHeadFeatureRenderer(this, context.method_43338()));
    }
}
