/*
 * Wires the client side: it registers model layers and renderers for the mod's entities, then adds
 * an end-of-tick hook that reapplies two calls on field_1724 while it has the ASLEEP status
 * effect. Custom entities get their own renderer classes, while a few reuse renderer classes
 * through constructor references. Nothing here holds state, and the hook reads the client afresh
 * each tick.
 */
package fr.renmevia.evilmobs.client;

import fr.renmevia.evilmobs.client.model.EvilMushroomModel;
import fr.renmevia.evilmobs.client.model.GoblinModel;
import fr.renmevia.evilmobs.client.model.ModModelLayers;
import fr.renmevia.evilmobs.client.model.StoneGolemModel;
import fr.renmevia.evilmobs.client.render.BeehiveZombieRenderer;
import fr.renmevia.evilmobs.client.render.CrawlerDrownedRenderer;
import fr.renmevia.evilmobs.client.render.CrawlerZombieRenderer;
import fr.renmevia.evilmobs.client.render.DeepslateStoneGolemRenderer;
import fr.renmevia.evilmobs.client.render.EvilMushroomRenderer;
import fr.renmevia.evilmobs.client.render.GoblinRenderer;
import fr.renmevia.evilmobs.client.render.LifeDrainOrbRenderer;
import fr.renmevia.evilmobs.client.render.LightningRodZombieRenderer;
import fr.renmevia.evilmobs.client.render.RedSharkRenderer;
import fr.renmevia.evilmobs.client.render.ReversePhantomRenderer;
import fr.renmevia.evilmobs.client.render.StoneGolemRenderer;
import fr.renmevia.evilmobs.client.render.WebStalkerRenderer;
import fr.renmevia.evilmobs.effect.ModStatusEffects;
import fr.renmevia.evilmobs.entity.ModEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_243;
import net.minecraft.class_4505;
import net.minecraft.class_6344;
import net.minecraft.class_953;

/**
 * Marked for the client environment only, matching the ClientModInitializer it implements.
 */
@Environment(EnvType.CLIENT)
public final class EvilMobsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Each custom model's layer is registered with the method that builds its textured model
        // data; only STONE_GOLEM, EVIL_MUSHROOM and GOBLIN get a layer in this method.
        EntityModelLayerRegistry.registerModelLayer(ModModelLayers.STONE_GOLEM, StoneGolemModel::getTexturedModelData);
        EntityRendererRegistry.register(ModEntities.STONE_GOLEM, StoneGolemRenderer::new);
        EntityRendererRegistry.register(ModEntities.DEEPSLATE_GOLEM, DeepslateStoneGolemRenderer::new);
        EntityModelLayerRegistry.registerModelLayer(ModModelLayers.EVIL_MUSHROOM, EvilMushroomModel::getTexturedModelData);
        EntityRendererRegistry.register(ModEntities.EVIL_MUSHROOM, EvilMushroomRenderer::new);
        EntityModelLayerRegistry.registerModelLayer(ModModelLayers.GOBLIN, GoblinModel::getTexturedModelData);
        EntityRendererRegistry.register(ModEntities.GOBLIN, GoblinRenderer::new);
        // MINI_TNT, HIVE_BEE, SPIDER_VENOM and SPIDER_WEB reuse the renderer classes class_953,
        // class_4505 and class_6344 instead of mod classes, and the two spider entities share
        // class_6344.
        EntityRendererRegistry.register(ModEntities.MINI_TNT, class_953::new);
        EntityRendererRegistry.register(ModEntities.LIFE_DRAIN_ORB, LifeDrainOrbRenderer::new);
        EntityRendererRegistry.register(ModEntities.WEB_STALKER, WebStalkerRenderer::new);
        EntityRendererRegistry.register(ModEntities.REVERSE_PHANTOM, ReversePhantomRenderer::new);
        EntityRendererRegistry.register(ModEntities.RED_SHARK, RedSharkRenderer::new);
        EntityRendererRegistry.register(ModEntities.BEEHIVE_ZOMBIE, BeehiveZombieRenderer::new);
        EntityRendererRegistry.register(ModEntities.CRAWLER_ZOMBIE, CrawlerZombieRenderer::new);
        EntityRendererRegistry.register(ModEntities.CRAWLER_DROWNED, CrawlerDrownedRenderer::new);
        EntityRendererRegistry.register(ModEntities.LIGHTNING_ROD_ZOMBIE, LightningRodZombieRenderer::new);
        EntityRendererRegistry.register(ModEntities.HIVE_BEE, class_4505::new);
        EntityRendererRegistry.register(ModEntities.SPIDER_VENOM, class_6344::new);
        EntityRendererRegistry.register(ModEntities.SPIDER_WEB, class_6344::new);
        // Runs after every client tick, so the two calls below repeat for as long as ASLEEP lasts
        // and stop being applied once it ends.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Returns early when field_1724 is null, so the calls below never run on null.
            if (client.field_1724 == null) {
                return;
            }
            if (!client.field_1724.method_6059(ModStatusEffects.ASLEEP)) {
                return;
            }
            // Passes false to method_5728 and sets method_18799 to class_243.field_1353; because
            // this repeats each tick, any change made elsewhere lasts at most until the next
            // tick's end.
            client.field_1724.method_5728(false);
            client.field_1724.method_18799(class_243.field_1353);
        });
    }
}
