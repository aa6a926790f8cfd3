/*
 * Registers the mod's entity types in the entity registry when the class loads, then, when
 * register() is called, attaches default attributes, placement rules and biome spawn entries to
 * the mobs. The static fields must exist before register() runs, and touching the class ensures
 * that, because every attribute, placement and biome call reads them. Spawn weights are read from
 * ModConfig only inside register(), so a weight of zero or less keeps a mob out of natural
 * spawning while its type and placement rule stay registered. The reverse phantom and the hive bee
 * get attributes only. The orb, venom, web and mini TNT types get nothing beyond their registry
 * entry.
 */
package fr.renmevia.evilmobs.entity;

import fr.renmevia.evilmobs.EvilMobsMod;
import fr.renmevia.evilmobs.config.ModConfig;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_1588;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2902;
import net.minecraft.class_4466;
import net.minecraft.class_5425;
import net.minecraft.class_6908;
import net.minecraft.class_7923;
import net.minecraft.class_9169;

public final class ModEntities {

    /**
     * Highest block Y that the goblin and web stalker placement check accepts; the test is <=, so
     * Y 64 passes and Y 65 fails.
     */
    private static final int MAX_CAVE_SPAWN_Y = 64;

    /**
     * Each type is built from a constructor reference, a spawn group, a hitbox width and height,
     * an eye height and a build id equal to the registry id, and the registered type is what the
     * field holds. Every mob here uses the same group that each biome spawn entry in register()
     * passes.
     */
    public static final class_1299<StoneGolemEntity> STONE_GOLEM = class_2378.method_10230(
            class_7923.field_41177,
            EvilMobsMod.id("stone_golem"),
            class_1299.class_1300.method_5903(StoneGolemEntity::new, class_1311.field_6302)
                    .method_17687(0.98F, 2.05F)
                    .method_55687(1.86F)
                    .method_5905(EvilMobsMod.id("stone_golem").toString())
    );

    public static final class_1299<DeepslateStoneGolemEntity> DEEPSLATE_GOLEM = class_2378.method_10230(
            class_7923.field_41177,
            EvilMobsMod.id("deepslate_golem"),
            class_1299.class_1300.method_5903(DeepslateStoneGolemEntity::new, class_1311.field_6302)
                    .method_17687(0.98F, 2.05F)
                    .method_55687(1.86F)
                    .method_5905(EvilMobsMod.id("deepslate_golem").toString())
    );

    public static final class_1299<EvilMushroomEntity> EVIL_MUSHROOM = class_2378.method_10230(
            class_7923.field_41177,
            EvilMobsMod.id("evil_mushroom"),
            class_1299.class_1300.method_5903(EvilMushroomEntity::new, class_1311.field_6302)
                    .method_17687(0.78F, 0.95F)
                    .method_55687(0.68F)
                    .method_5905(EvilMobsMod.id("evil_mushroom").toString())
    );

    public static final class_1299<GoblinEntity> GOBLIN = class_2378.method_10230(
            class_7923.field_41177,
            EvilMobsMod.id("goblin"),
            class_1299.class_1300.method_5903(GoblinEntity::new, class_1311.field_6302)
                    .method_17687(0.72F, 1.45F)
                    .method_55687(1.18F)
                    .method_5905(EvilMobsMod.id("goblin").toString())
    );
    public static final class_1299<WebStalkerEntity> WEB_STALKER = class_2378.method_10230(
            class_7923.field_41177,
            EvilMobsMod.id("web_stalker"),
            class_1299.class_1300.method_5903(WebStalkerEntity::new, class_1311.field_6302)
                    .method_17687(1.4F, 0.9F)
                    .method_55687(0.65F)
                    .method_5905(EvilMobsMod.id("web_stalker").toString())
    );
    /**
     * Besides its size, this builder sets a tracking range of 8 and an update interval of 3, and
     * it is the only type here that also calls method_19947.
     */
    public static final class_1299<ReversePhantomEntity> REVERSE_PHANTOM = class_2378.method_10230(
            class_7923.field_41177,
            EvilMobsMod.id("reverse_phantom"),
            class_1299.class_1300.method_5903(ReversePhantomEntity::new, class_1311.field_6302)
                    .method_17687(0.9F, 0.5F)
                    .method_55687(0.13F)
                    .method_27299(8)
                    .method_27300(3)
                    .method_19947()
                    .method_5905(EvilMobsMod.id("reverse_phantom").toString())
    );
    public static final class_1299<RedSharkEntity> RED_SHARK = class_2378.method_10230(
            class_7923.field_41177,
            EvilMobsMod.id("red_shark"),
            class_1299.class_1300.method_5903(RedSharkEntity::new, class_1311.field_6302)
                    .method_17687(1.0F, 0.94F)
                    .method_55687(0.45F)
                    .method_27299(10)
                    .method_27300(2)
                    .method_5905(EvilMobsMod.id("red_shark").toString())
    );
    public static final class_1299<BeehiveZombieEntity> BEEHIVE_ZOMBIE = class_2378.method_10230(
        class_7923.field_41177,
        EvilMobsMod.id("beehive_zombie"),
        class_1299.class_1300.method_5903(BeehiveZombieEntity::new, class_1311.field_6302).method_17687(1.0F, 2.08F)
        .method_55687(1.74F).method_27299(10).method_27300(3).method_5905(EvilMobsMod.id("beehive_zombie").toString())
        );
        public static final class_1299<CrawlerZombieEntity> CRAWLER_ZOMBIE = class_2378.method_10230(
            class_7923.field_41177,
            EvilMobsMod.id("crawler_zombie"),
            class_1299.class_1300.method_5903(CrawlerZombieEntity::new, class_1311.field_6302).method_17687(0.78F, 0.98F)
        .method_55687(0.58F).method_27299(10).method_27300(2).method_5905(EvilMobsMod.id("crawler_zombie").toString())
        );
        public static final class_1299<LightningRodZombieEntity> LIGHTNING_ROD_ZOMBIE = class_2378.method_10230(
            class_7923.field_41177,
            EvilMobsMod.id("lightning_rod_zombie"),
            class_1299.class_1300.method_5903(LightningRodZombieEntity::new, class_1311.field_6302).method_17687(0.6F, 1.95F)
        .method_55687(1.74F).method_27299(12).method_27300(2).method_5905(EvilMobsMod.id("lightning_rod_zombie").toString())
        );
        public static final class_1299<CrawlerDrownedEntity> CRAWLER_DROWNED = class_2378.method_10230(
            class_7923.field_41177,
            EvilMobsMod.id("crawler_drowned"),
            class_1299.class_1300.method_5903(CrawlerDrownedEntity::new, class_1311.field_6302).method_17687(0.78F, 0.98F)
        .method_55687(0.58F).method_27299(10).method_27300(2).method_5905(EvilMobsMod.id("crawler_drowned").toString())
        );
        /**
         * The hive bee and the four types after it use a different spawn group (field_17715) from
         * the mobs above. None of them gets a biome spawn entry in register().
         */
        public static final class_1299<HiveBeeEntity> HIVE_BEE = class_2378.method_10230(
            class_7923.field_41177,
            EvilMobsMod.id("hive_bee"),
            class_1299.class_1300.method_5903(HiveBeeEntity::new, class_1311.field_17715).method_17687(0.7F, 0.6F)
        .method_55687(0.3F).method_27299(10).method_27300(3).method_5905(EvilMobsMod.id("hive_bee").toString())
        );
        /**
         * The orb and the three projectile types skip the eye height call, so the builder's
         * default eye height applies to them.
         */
        public static final class_1299<LifeDrainOrbEntity> LIFE_DRAIN_ORB = class_2378.method_10230(
            class_7923.field_41177,
            EvilMobsMod.id("life_drain_orb"),
            class_1299.class_1300.method_5903(LifeDrainOrbEntity::new, class_1311.field_17715).method_17687(0.34F, 0.34F)
        .method_27299(10).method_27300(2).method_5905(EvilMobsMod.id("life_drain_orb").toString())
        );
        public static final class_1299<SpiderVenomProjectileEntity> SPIDER_VENOM = class_2378.method_10230(
            class_7923.field_41177,
            EvilMobsMod.id("spider_venom"),
            class_1299.class_1300.method_5903(SpiderVenomProjectileEntity::new, class_1311.field_17715).method_17687(0.22F, 0.22F)
        .method_27299(8).method_27300(10).method_5905(EvilMobsMod.id("spider_venom").toString())
        );
        public static final class_1299<SpiderWebProjectileEntity> SPIDER_WEB = class_2378.method_10230(
            class_7923.field_41177,
            EvilMobsMod.id("spider_web"),
            class_1299.class_1300.method_5903(SpiderWebProjectileEntity::new, class_1311.field_17715).method_17687(0.22F, 0.22F)
        .method_27299(8).method_27300(10).method_5905(EvilMobsMod.id("spider_web").toString())
        );
        public static final class_1299<MiniTntEntity> MINI_TNT = class_2378.method_10230(
            class_7923.field_41177,
            EvilMobsMod.id("mini_tnt"),
            class_1299.class_1300.method_5903(MiniTntEntity::new, class_1311.field_17715).method_17687(0.28F, 0.28F)
        .method_27299(8).method_27300(10).method_5905(EvilMobsMod.id("mini_tnt").toString())
        );

    /**
     * Holds only static members and is never instantiated.
     */
    private ModEntities() {
    }

    /**
     * Works in three passes: default attributes for each living mob, placement predicates that
     * every natural spawn attempt of that type must satisfy, then biome spawn entries weighted
     * from ModConfig.
     */
    public static void register() {
        FabricDefaultAttributeRegistry.register(STONE_GOLEM, StoneGolemEntity.createStoneGolemAttributes());
        FabricDefaultAttributeRegistry.register(DEEPSLATE_GOLEM, DeepslateStoneGolemEntity.createDeepslateStoneGolemAttributes());
        FabricDefaultAttributeRegistry.register(EVIL_MUSHROOM, EvilMushroomEntity.createEvilMushroomAttributes());
        FabricDefaultAttributeRegistry.register(GOBLIN, GoblinEntity.createGoblinAttributes());
        FabricDefaultAttributeRegistry.register(WEB_STALKER, WebStalkerEntity.createWebStalkerAttributes());
        FabricDefaultAttributeRegistry.register(REVERSE_PHANTOM, ReversePhantomEntity.createReversePhantomAttributes());
        FabricDefaultAttributeRegistry.register(RED_SHARK, RedSharkEntity.createRedSharkAttributes());
        FabricDefaultAttributeRegistry.register(BEEHIVE_ZOMBIE, BeehiveZombieEntity.createBeehiveZombieAttributes());
        FabricDefaultAttributeRegistry.register(CRAWLER_ZOMBIE, CrawlerZombieEntity.createCrawlerZombieAttributes());
        FabricDefaultAttributeRegistry.register(LIGHTNING_ROD_ZOMBIE, LightningRodZombieEntity.createLightningRodZombieAttributes());
        FabricDefaultAttributeRegistry.register(CRAWLER_DROWNED, CrawlerDrownedEntity.createCrawlerDrownedAttributes());
        // The hive bee reuses the stock bee attribute set instead of a mod-specific builder.
        FabricDefaultAttributeRegistry.register(HIVE_BEE, class_4466.method_26880());

        // Each placement registration gives a location type, the heightmap used to pick the spawn
        // Y in a column, and a predicate. The golems and the mushroom delegate to their own static
        // predicates.
        class_1317.method_20637(
                STONE_GOLEM,
                class_9169.field_48745,
                class_2902.class_2903.field_13203,
                StoneGolemEntity::canStoneGolemSpawn
        );
        class_1317.method_20637(
                DEEPSLATE_GOLEM,
                class_9169.field_48745,
                class_2902.class_2903.field_13203,
                DeepslateStoneGolemEntity::canDeepslateStoneGolemSpawn
        );
        class_1317.method_20637(
                EVIL_MUSHROOM,
                class_9169.field_48745,
                class_2902.class_2903.field_13203,
                EvilMushroomEntity::canEvilMushroomSpawn
        );
        // Goblins must pass the cave shape test first and only then the standard hostile check.
        // Because && short-circuits, the second check never runs for positions above Y 64 or open
        // to the sky.
        class_1317.method_20637(
                GOBLIN,
                class_9169.field_48745,
                class_2902.class_2903.field_13203,
                (type, world, spawnReason, pos, random) -> isNaturalCaveSpawn(world, pos)
                        && class_1588.method_20680(type, world, spawnReason, pos, random)
        );
        // Web stalkers share exactly the goblin rule, so changing one lambda without the other
        // makes the two cave mobs diverge.
        class_1317.method_20637(
                WEB_STALKER,
                class_9169.field_48745,
                class_2902.class_2903.field_13203,
                (type, world, spawnReason, pos, random) -> isNaturalCaveSpawn(world, pos)
                        && class_1588.method_20680(type, world, spawnReason, pos, random)
        );
        // The shark uses a different location type (field_48743) from the land mobs, paired with
        // its own predicate.
        class_1317.method_20637(
                RED_SHARK,
                class_9169.field_48743,
                class_2902.class_2903.field_13203,
                RedSharkEntity::canRedSharkSpawn
        );
        // Beehive and crawler zombies use only the generic hostile check, with no height or cave
        // restriction.
        class_1317.method_20637(
            BEEHIVE_ZOMBIE,
            class_9169.field_48745,
            class_2902.class_2903.field_13203,
            class_1588::method_20680
        );
        class_1317.method_20637(
            CRAWLER_ZOMBIE,
            class_9169.field_48745,
            class_2902.class_2903.field_13203,
            class_1588::method_20680
        );
        // The lightning rod zombie delegates to its own predicate instead of the generic one.
        class_1317.method_20637(
            LIGHTNING_ROD_ZOMBIE,
            class_9169.field_48745,
            class_2902.class_2903.field_13203,
            LightningRodZombieEntity::canLightningRodZombieSpawn
        );

        // A weight of zero or a negative weight skips the entry. The last two arguments are the
        // minimum and maximum group size, so golems appear one at a time.
        if (ModConfig.getStoneGolemSpawnWeight() > 0) {
            BiomeModifications.addSpawn(
                    BiomeSelectors.foundInOverworld(),
                    class_1311.field_6302,
                    STONE_GOLEM,
                    ModConfig.getStoneGolemSpawnWeight(),
                    1,
                    1
            );
        }

        if (ModConfig.getDeepslateGolemSpawnWeight() > 0) {
            BiomeModifications.addSpawn(
                    BiomeSelectors.foundInOverworld(),
                    class_1311.field_6302,
                    DEEPSLATE_GOLEM,
                    ModConfig.getDeepslateGolemSpawnWeight(),
                    1,
                    1
            );
        }

        // The mushroom is limited to biomes carrying tag field_36517, unlike the other land mobs,
        // and spawns in groups of 1 to 2.
        if (ModConfig.getEvilMushroomSpawnWeight() > 0) {
            BiomeModifications.addSpawn(
                    BiomeSelectors.tag(class_6908.field_36517),
                    class_1311.field_6302,
                    EVIL_MUSHROOM,
                    ModConfig.getEvilMushroomSpawnWeight(),
                    1,
                    2
            );
        }

        // Goblins are offered to every overworld biome. It is the placement predicate, not the
        // biome selector, that restricts them to enclosed spaces at or below Y 64.
        if (ModConfig.getGoblinSpawnWeight() > 0) {
            BiomeModifications.addSpawn(
                    BiomeSelectors.foundInOverworld(),
                    class_1311.field_6302,
                    GOBLIN,
                    ModConfig.getGoblinSpawnWeight(),
                    1,
                    2
            );
        }
        if (ModConfig.getWebStalkerSpawnWeight() > 0) {
            BiomeModifications.addSpawn(
                    BiomeSelectors.foundInOverworld(),
                    class_1311.field_6302,
                    WEB_STALKER,
                    ModConfig.getWebStalkerSpawnWeight(),
                    1,
                    2
            );
        }
        // These one-line entries follow the same pattern: a group size of exactly 1 for the
        // beehive and lightning rod zombies, and 1 to 2 for the crawler.
        if (ModConfig.getBeehiveZombieSpawnWeight() > 0) BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), class_1311.field_6302, BEEHIVE_ZOMBIE, ModConfig.getBeehiveZombieSpawnWeight(), 1, 1);
        if (ModConfig.getCrawlerZombieSpawnWeight() > 0) BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), class_1311.field_6302, CRAWLER_ZOMBIE, ModConfig.getCrawlerZombieSpawnWeight(), 1, 2);
        if (ModConfig.getLightningRodZombieSpawnWeight() > 0) BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), class_1311.field_6302, LIGHTNING_ROD_ZOMBIE, ModConfig.getLightningRodZombieSpawnWeight(), 1, 1);

        // One configured weight feeds two entries, the full weight under tag field_36509 and a
        // reduced weight under field_36511. For example, weight 5 gives 5 and 5 / 2 = 2, and
        // weight 1 gives 1 and max(1, 0) = 1.
        if (ModConfig.getRedSharkSpawnWeight() > 0) {
            BiomeModifications.addSpawn(
                    BiomeSelectors.tag(class_6908.field_36509),
                    class_1311.field_6302,
                    RED_SHARK,
                    ModConfig.getRedSharkSpawnWeight(),
                    1,
                    1
            );
            // Rivers get half the configured weight, but never less than 1
            BiomeModifications.addSpawn(
                    BiomeSelectors.tag(class_6908.field_36511),
                    class_1311.field_6302,
                    RED_SHARK,
                    Math.max(1, ModConfig.getRedSharkSpawnWeight() / 2),
                    1,
                    1
            );
        }
    }

    // Low, dark, two-block-high air pocket standing on a solid block
    private static boolean isNaturalCaveSpawn(class_5425 world, class_2338 pos) {
        // The tests run cheapest first: the Y bound, then sky visibility, then air at pos and one
        // block up, and last a solid block directly below, checked at that lower position. For
        // example, Y 30 with air at 30 and 31, a solid block at 29 and no view of the sky passes,
        // while Y 70 fails at the first test.
        return pos.method_10264() <= MAX_CAVE_SPAWN_Y
                && !world.method_8311(pos)
                && world.method_8320(pos).method_26215()
                && world.method_8320(pos.method_10084()).method_26215()
                && world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074());
    }
}
