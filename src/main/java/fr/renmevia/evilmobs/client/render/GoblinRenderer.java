/*
 * Draws the goblin with a GoblinModel built from the ModModelLayers.GOBLIN part of the renderer
 * context. It adds one GoblinHeldItemFeatureRenderer, which is given this renderer and the
 * context's method_43338 result. The texture is a single fixed identifier in the mod's namespace.
 */
package fr.renmevia.evilmobs.client.render;

import fr.renmevia.evilmobs.EvilMobsMod;
import fr.renmevia.evilmobs.client.model.GoblinModel;
import fr.renmevia.evilmobs.client.model.ModModelLayers;
import fr.renmevia.evilmobs.entity.GoblinEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

@Environment(EnvType.CLIENT)
public final class GoblinRenderer extends class_927<GoblinEntity, GoblinModel> {
    /**
     * Built once, so method_3931 hands back this same identifier for every goblin, whatever its
     * state.
     */
    private static final class_2960 TEXTURE = EvilMobsMod.id("textures/entity/goblin.png");

    public GoblinRenderer(class_5617.class_5618 context) {
        super(context, new GoblinModel(context.method_32167(ModModelLayers.GOBLIN)), 0.38f);
        method_4046(new GoblinHeldItemFeatureRenderer(this, context.method_43338()));
    }

    @Override
    public class_2960 method_3931(GoblinEntity entity) {
        return TEXTURE;
    }
}
