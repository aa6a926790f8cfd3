/*
 * Reuses the class_949 parent with the vanilla class_5602.field_27658 model layer and changes only
 * the texture. method_4123 returns the same web stalker identifier for every entity, built once
 * from the mod's namespace.
 */
package fr.renmevia.evilmobs.client.render;

import fr.renmevia.evilmobs.EvilMobsMod;
import fr.renmevia.evilmobs.entity.WebStalkerEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_949;

@Environment(EnvType.CLIENT)
public final class WebStalkerRenderer extends class_949<WebStalkerEntity> {
    private static final class_2960 TEXTURE = EvilMobsMod.id("textures/entity/spider/web_stalker.png");

    public WebStalkerRenderer(class_5617.class_5618 context) {
        super(context, class_5602.field_27658);
    }

    @Override
    public class_2960 method_4123(WebStalkerEntity entity) {
        return TEXTURE;
    }
}
