/*
 * Checks where the mod's mobs may spawn, which biome spawn entries exist, and what the spawn eggs
 * and creative tabs hold. The server is started once with a config written beforehand, so the
 * biome entries reflect its weights. cave, lit and put build tiny seeded worlds by placing single
 * blocks in the column at x = z = 0, and can asks the registered spawn rule about one position
 * there, so each assertion isolates one condition: height, light, sky, solid blocks, water or
 * difficulty.
 */
package fr.renmevia.evilmobs;

import static fr.renmevia.evilmobs.entity.ModEntities.*;
import static fr.renmevia.evilmobs.item.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import fr.renmevia.evilmobs.item.ModItemGroups;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors.Selector;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Spawn rules, biome spawns (started with goblin weight 0, red shark 7), eggs and tabs. */
class SpawnTest {
    static final class_2248 STONE = class_2246.field_10340, AIR = class_2246.field_10124, WATER = class_2246.field_10382;

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(ConfigTest.FILE.getParent());
        // The file is deleted right after startup, so only the startup read sees goblin weight 0
        // and red shark weight 7.
        Files.writeString(ConfigTest.FILE, "{goblinSpawnWeight: 0, redSharkSpawnWeight: 7}");
        StandInLauncher.startServer();
        Files.delete(ConfigTest.FILE);
    }

    /** A world with a two-block air pocket at (0, y, 0): stone below and above it. */
    static class_3218 cave(int y) {
        // Stone at y - 1 and y + 2 leaves y and y + 1 as the pocket: cave(10) puts stone at 9 and
        // 12.
        return put(put(new class_3218(1L), y - 1, STONE), y + 2, STONE);
    }

    static class_3218 put(class_3218 world, int y, class_2248 block) {
        world.method_8652(new class_2338(0, y, 0), block.method_9564(), 3);
        return world;
    }

    static class_3218 lit(int y) {
        class_3218 world = cave(y);
        // Block light 10 at the spawn position is enough for the dark-pocket rules to refuse, as
        // the lit cases below show.
        world.setBlockLight(new class_2338(0, y, 0), 10);
        return world;
    }

    static boolean can(class_1299<?> type, class_3218 world, int y) {
        // Asks the registered rule about (0, y, 0) with the fixed reason field_16459 and the
        // world's own random from method_8409.
        return class_1317.method_20638(type, world, class_3730.field_16459, new class_2338(0, y, 0), world.method_8409());
    }

    @Test
    void eachRegisteredRuleAllowsItsPlace() {
        for (class_1299<?> type : List.of(EVIL_MUSHROOM, BEEHIVE_ZOMBIE, CRAWLER_ZOMBIE)) {
            assertTrue(can(type, cave(70), 70));
        }
        assertTrue(can(STONE_GOLEM, cave(10), 10));
        assertTrue(can(GOBLIN, cave(30), 30));
        assertTrue(can(WEB_STALKER, cave(30), 30));

        // Water fills 60 and 61: at 60 water lies above too, at 61 the block above is air, so only
        // 60 is accepted.
        class_3218 sea = put(put(new class_3218(1L), 60, WATER), 61, WATER);
        assertTrue(can(RED_SHARK, sea, 60));
        assertFalse(can(RED_SHARK, sea, 61), "air above the water");
    }

    @Test
    void refusedOutsideTheirRules() {
        // The same pocket shape is accepted at y 10, so the refusal at 70 comes from height alone;
        // each later case changes one block around the y 10 pocket.
        assertFalse(can(STONE_GOLEM, cave(70), 70));
        assertFalse(can(STONE_GOLEM, put(cave(10), 12, AIR), 10), "sky visible");
        assertFalse(can(STONE_GOLEM, put(cave(10), 11, STONE), 10), "solid head");
        assertFalse(can(STONE_GOLEM, put(cave(10), 9, AIR), 10), "air below");
        // Goblin and web stalker are refused both high up at 80 and in a lit pocket at their
        // accepted height 30.
        for (class_1299<?> type : List.of(GOBLIN, WEB_STALKER)) {
            assertFalse(can(type, cave(80), 80));
            assertFalse(can(type, lit(30), 30));
        }
        assertFalse(can(EVIL_MUSHROOM, lit(70), 70));
        for (class_1299<?> type : List.of(BEEHIVE_ZOMBIE, CRAWLER_ZOMBIE)) {
            assertFalse(can(type, lit(70), 70));
            class_3218 peaceful = cave(70);
            // Peaceful difficulty refuses the two zombies even in a dark pocket.
            peaceful.setDifficulty(class_1267.field_5801);
            assertFalse(can(type, peaceful, 70));
        }
    }

    @Test
    void biomeSpawnsFollowTheConfigWeights() {
        List<String> entries = BiomeModifications.SPAWNS.stream().map(entry -> {
            Selector where = (Selector) entry.selector();
            assertEquals(class_1311.field_6302, entry.spawnGroup());
            // Each entry becomes "path weight min-max place" and the list is sorted so
            // registration order does not matter; every entry must also use spawn group
            // field_6302.
            return class_7923.field_41177.method_10221(entry.entityType()).method_12832() + " " + entry.weight()
                    + " " + entry.minGroupSize() + "-" + entry.maxGroupSize() + " "
                    + (where.overworld() ? "overworld" : where.tag().comp_327().method_12832());
        }).sorted().toList();
        // Goblin has no entry because its configured weight is 0; the red shark's ocean entry
        // carries the configured 7 and its river entry 3.
        assertEquals(List.of("beehive_zombie 42 1-1 overworld", "crawler_zombie 52 1-2 overworld",
                "deepslate_golem 110 1-1 overworld", "evil_mushroom 34 1-2 is_forest",
                "lightning_rod_zombie 26 1-1 overworld", "red_shark 3 1-1 is_river", "red_shark 7 1-1 is_ocean",
                "stone_golem 135 1-1 overworld", "web_stalker 145 1-2 overworld"), entries);
    }

    @Test
    void tabsListTheTenEggsWithTheirTypesAndColours() {
        List<class_1792> eggs = List.of(STONE_GOLEM_SPAWN_EGG, DEEPSLATE_GOLEM_SPAWN_EGG, EVIL_MUSHROOM_SPAWN_EGG,
                GOBLIN_SPAWN_EGG, WEB_STALKER_SPAWN_EGG, REVERSE_PHANTOM_SPAWN_EGG, RED_SHARK_SPAWN_EGG,
                BEEHIVE_ZOMBIE_SPAWN_EGG, CRAWLER_ZOMBIE_SPAWN_EGG, LIGHTNING_ROD_ZOMBIE_SPAWN_EGG);
        class_1761 tab = ModItemGroups.EVIL_MOBS_GROUP;
        // The tab's entries are built by method_47306 before method_47313 reads them, and the ten
        // eggs must come out in exactly this order.
        tab.method_47306(new class_1761.class_8128());
        assertEquals(eggs, tab.method_47313().stream().map(class_1799::method_7909).toList());
        assertEquals(GOBLIN_SPAWN_EGG, tab.method_7747().method_7909());
        assertEquals("Evil Mobs", tab.method_7737().getString());

        List<class_1799> vanilla = new ArrayList<>();
        // Invoking the listener for field_40205 on an empty list shows the mod adds the same ten
        // eggs, in the same order, to that vanilla tab.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).invoker()
                .modifyEntries(new FabricItemGroupEntries(new class_1761.class_8128(), vanilla));
        assertEquals(eggs, vanilla.stream().map(class_1799::method_7909).toList());

        assertEquals(List.of(STONE_GOLEM, DEEPSLATE_GOLEM, EVIL_MUSHROOM, GOBLIN, WEB_STALKER, REVERSE_PHANTOM,
                RED_SHARK, BEEHIVE_ZOMBIE, CRAWLER_ZOMBIE, LIGHTNING_ROD_ZOMBIE),
                eggs.stream().map(egg -> ((class_1826) egg).method_8015(new class_1799(egg))).toList());
        class_1826 goblin = (class_1826) GOBLIN_SPAWN_EGG;
        // The two colours the goblin egg reports for indexes 0 and 1.
        assertEquals(List.of(0x5E7F35, 0x5A3422), List.of(goblin.method_8016(0), goblin.method_8016(1)));
    }
}
