/*
 * Draws DeepslateStoneGolemEntity with a StoneGolemModel baked from the STONE_GOLEM layer, passing
 * 0.75 to class_927 along with one fixed texture.
 */
package fr.renmevia.evilmobs.client.render;

import fr.renmevia.evilmobs.EvilMobsMod;
import fr.renmevia.evilmobs.client.model.ModModelLayers;
import fr.renmevia.evilmobs.client.model.StoneGolemModel;
import fr.renmevia.evilmobs.entity.DeepslateStoneGolemEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

@Environment(EnvType.CLIENT)
public final class DeepslateStoneGolemRenderer
        extends class_927<DeepslateStoneGolemEntity, StoneGolemModel<DeepslateStoneGolemEntity>> {
    /**
     * Built through EvilMobsMod.id rather than with an explicit namespace.
     */
    private static final class_2960 TEXTURE = EvilMobsMod.id("textures/entity/deepslate_golem.png");

    public DeepslateStoneGolemRenderer(class_5617.class_5618 context) {
        super(context, new StoneGolemModel<>(context.method_32167(ModModelLayers.STONE_GOLEM)), 0.75F);
    }

    /**
     * The entity is not read, so every deepslate golem gets the same texture.
     */
    @Override
    public class_2960 method_3931(DeepslateStoneGolemEntity entity) {
        return TEXTURE;
    }
}
