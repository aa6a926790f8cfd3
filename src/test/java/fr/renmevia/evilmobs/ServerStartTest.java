/*
 * Checks that one server start runs the mod's setup: the config file appears and exact totals come
 * out of five registries, the default attribute table, the spawn restrictions, the biome spawn
 * list and the Fabric event listeners. The config file is removed first and countModEntries
 * filters each registry by MOD_ID, so only what this start produced is counted. Any registration
 * added to or taken from the mod changes these numbers.
 */
package fr.renmevia.evilmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.renmevia.evilmobs.entity.ModEntities;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.class_1299;
import net.minecraft.class_1317;
import net.minecraft.class_2378;
import net.minecraft.class_5132;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** The main entrypoint that fabric.mod.json names loads the config and registers everything. */
class ServerStartTest {
    @Test
    void mainEntrypointLoadsConfigAndRegistersTheMod() throws Exception {
        Path config = Path.of("config", "evilmobs.json");
        // Deleting first means the exists check proves this startup wrote the file, not an earlier
        // run.
        Files.deleteIfExists(config);

        StandInLauncher.startServer();

        assertTrue(Files.exists(config));
        assertEquals(11, countModEntries(class_7923.field_41172));
        assertEquals(3, countModEntries(class_7923.field_41174));
        assertEquals(16, countModEntries(class_7923.field_41177));
        assertEquals(11, countModEntries(class_7923.field_41178));
        assertEquals(1, countModEntries(class_7923.field_44687));

        // All twelve living types must have a default attribute set, while MINI_TNT must have
        // none.
        List<class_1299<?>> living = List.of(ModEntities.STONE_GOLEM, ModEntities.DEEPSLATE_GOLEM,
                ModEntities.EVIL_MUSHROOM, ModEntities.GOBLIN, ModEntities.WEB_STALKER, ModEntities.REVERSE_PHANTOM,
                ModEntities.RED_SHARK, ModEntities.BEEHIVE_ZOMBIE, ModEntities.CRAWLER_ZOMBIE,
                ModEntities.LIGHTNING_ROD_ZOMBIE, ModEntities.CRAWLER_DROWNED, ModEntities.HIVE_BEE);
        living.forEach(type -> assertNotNull(class_5132.defaultFor(type), type.toString()));
        assertNull(class_5132.defaultFor(ModEntities.MINI_TNT));

        // Three of the twelve living types have no spawn restriction registered.
        long restricted = living.stream().filter(class_1317::isRegistered).count();
        assertEquals(9, restricted);
        // Nine mobs in their biomes, the red shark in oceans and rivers; the reverse phantom has none.
        assertEquals(10, BiomeModifications.SPAWNS.size());

        assertEquals(1, ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).listeners().size());
        assertEquals(2, ServerTickEvents.END_WORLD_TICK.listeners().size());
        assertEquals(1, EntitySleepEvents.START_SLEEPING.listeners().size());
        assertEquals(1, EntitySleepEvents.STOP_SLEEPING.listeners().size());
    }

    private static long countModEntries(class_2378<?> registry) {
        // Counts only identifiers whose method_12836 equals MOD_ID, so vanilla entries in the same
        // registry leave the totals unchanged.
        return registry.method_10235().stream().filter(id -> id.method_12836().equals(EvilMobsMod.MOD_ID)).count();
    }
}
