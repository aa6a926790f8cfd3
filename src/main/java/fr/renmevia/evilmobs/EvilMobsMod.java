/*
 * Sets up the mod's shared side at start-up: onInitialize loads the config first, then runs each
 * register call in a fixed sequence and logs once all of them return. MOD_ID and LOGGER are shared
 * constants, and id builds names in the mod's namespace.
 */
package fr.renmevia.evilmobs;

import fr.renmevia.evilmobs.config.ModConfig;
import fr.renmevia.evilmobs.effect.ModStatusEffects;
import fr.renmevia.evilmobs.entity.ModEntities;
import fr.renmevia.evilmobs.entity.ReversePhantomSleepManager;
import fr.renmevia.evilmobs.entity.SporeEffectManager;
import fr.renmevia.evilmobs.item.ModItemGroups;
import fr.renmevia.evilmobs.item.ModItems;
import fr.renmevia.evilmobs.sound.ModSounds;
import fr.renmevia.evilmobs.world.ModWorldGeneration;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class EvilMobsMod implements ModInitializer {
    public static final String MOD_ID = "evilmobs";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Pairs MOD_ID with the given path through class_2960.method_60655, so id("goblin") gets the
     * evilmobs namespace.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        ModConfig.load();
        ModSounds.register();
        ModStatusEffects.register();
        ModEntities.register();
        SporeEffectManager.register();
        ReversePhantomSleepManager.register();
        ModItems.register();
        ModItemGroups.register();
        ModWorldGeneration.register();
        LOGGER.info("Evil Mobs initialized.");
    }
}
