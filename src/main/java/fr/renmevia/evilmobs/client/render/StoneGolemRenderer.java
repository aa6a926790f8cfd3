/*
 * Draws the stone golem with a StoneGolemModel built from the ModModelLayers.STONE_GOLEM part of
 * the renderer context, passing 0.75f to the class_927 parent beside the model. Every golem gets
 * one fixed texture from the mod's namespace.
 */
package fr.renmevia.evilmobs.client.render;

import fr.renmevia.evilmobs.EvilMobsMod;
import fr.renmevia.evilmobs.client.model.ModModelLayers;
import fr.renmevia.evilmobs.client.model.StoneGolemModel;
import fr.renmevia.evilmobs.entity.StoneGolemEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

@Environment(EnvType.CLIENT)
public final class StoneGolemRenderer extends class_927<StoneGolemEntity, StoneGolemModel<StoneGolemEntity>> {
    private static final class_2960 TEXTURE = EvilMobsMod.id("textures/entity/stone_golem.png");

    public StoneGolemRenderer(class_5617.class_5618 context) {
        super(context, new StoneGolemModel<>(context.method_32167(ModModelLayers.STONE_GOLEM)), 0.75f);
    }

    @Override
    public class_2960 method_3931(StoneGolemEntity entity) {
        return TEXTURE;
    }
}
