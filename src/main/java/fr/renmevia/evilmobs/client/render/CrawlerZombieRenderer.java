/*
 * Renders CrawlerZombieEntity with three CrawlerZombieModel instances, one for each of the
 * field_27638, field_27642 and field_27643 layers, and sets field_4673 to 0.48. No texture method
 * is overridden here, so class_968 decides the texture.
 */
package fr.renmevia.evilmobs.client.render;

import fr.renmevia.evilmobs.client.model.CrawlerZombieModel;
import fr.renmevia.evilmobs.entity.CrawlerZombieEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_968;

@Environment(EnvType.CLIENT)
public final class CrawlerZombieRenderer extends class_968<CrawlerZombieEntity, CrawlerZombieModel> {
    public CrawlerZombieRenderer(class_5617.class_5618 context) {
        super(context,
                new CrawlerZombieModel(context.method_32167(class_5602.field_27638)),
                new CrawlerZombieModel(context.method_32167(class_5602.field_27642)),
                new CrawlerZombieModel(context.method_32167(class_5602.field_27643)));
        this.field_4673 = 0.48F;
    }
}
