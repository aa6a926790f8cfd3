/*
 * Draws EvilMushroomEntity with an EvilMushroomModel baked from the EVIL_MUSHROOM layer, passing
 * 0.38 to class_927 (the golem passes 0.75).
 */
package fr.renmevia.evilmobs.client.render;

import fr.renmevia.evilmobs.EvilMobsMod;
import fr.renmevia.evilmobs.client.model.EvilMushroomModel;
import fr.renmevia.evilmobs.client.model.ModModelLayers;
import fr.renmevia.evilmobs.entity.EvilMushroomEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

@Environment(EnvType.CLIENT)
public final class EvilMushroomRenderer extends class_927<EvilMushroomEntity, EvilMushroomModel> {
    /**
     * Resolved through EvilMobsMod.id, like the golem texture.
     */
    private static final class_2960 TEXTURE = EvilMobsMod.id("textures/entity/evil_mushroom.png");

    public EvilMushroomRenderer(class_5617.class_5618 context) {
        super(context, new EvilMushroomModel(context.method_32167(ModModelLayers.EVIL_MUSHROOM)), 0.38F);
    }

    /**
     * The same TEXTURE for every entity; the argument is never read.
     */
    @Override
    public class_2960 method_3931(EvilMushroomEntity entity) {
        return TEXTURE;
    }
}
