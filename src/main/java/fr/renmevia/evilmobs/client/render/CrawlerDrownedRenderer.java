/*
 * Renders CrawlerDrownedEntity with three CrawlerDrownedModel instances, each baked from its own
 * context layer. It sets field_4673 to 0.48 and uses one fixed texture under the minecraft
 * namespace.
 */
package fr.renmevia.evilmobs.client.render;

import fr.renmevia.evilmobs.client.model.CrawlerDrownedModel;
import fr.renmevia.evilmobs.entity.CrawlerDrownedEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1642;
import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_968;

@Environment(EnvType.CLIENT)
public final class CrawlerDrownedRenderer extends class_968<CrawlerDrownedEntity, CrawlerDrownedModel> {
    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/entity/zombie/drowned.png");

    public CrawlerDrownedRenderer(class_5617.class_5618 context) {
        super(context,
                new CrawlerDrownedModel(context.method_32167(class_5602.field_27554)),
                new CrawlerDrownedModel(context.method_32167(class_5602.field_27555)),
                new CrawlerDrownedModel(context.method_32167(class_5602.field_27556)));
        this.field_4673 = 0.48F;
    }

    /**
     * Ignores its argument: every entity passed in gets the same TEXTURE. The parameter is typed
     * class_1642 rather than CrawlerDrownedEntity.
     */
    @Override
    public class_2960 method_4163(class_1642 zombieEntity) {
        return TEXTURE;
    }
}
