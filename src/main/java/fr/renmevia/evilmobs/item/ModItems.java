/*
 * Registers the mod's items. Each one is a static final field whose initializer performs the
 * registration, so all of them are registered the first time this class is loaded. One plain item
 * is limited to a stack of one, and the rest are spawn eggs bound to entity types from
 * ModEntities. register() then hooks an existing vanilla creative tab so the same ten eggs also
 * show up there, besides the mod's own tab built in ModItemGroups from these fields.
 */
package fr.renmevia.evilmobs.item;

import fr.renmevia.evilmobs.EvilMobsMod;
import fr.renmevia.evilmobs.entity.ModEntities;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public final class ModItems {
    /**
     * The settings call method_7889(1), which caps this orb at one item per stack. Unlike the
     * eggs, it takes no entity type and no colours.
     */
    public static final class_1792 LIFE_DRAIN_ORB = class_2378.method_10230(
            class_7923.field_41178,
            EvilMobsMod.id("life_drain_orb"),
            new class_1792(new class_1792.class_1793().method_7889(1))
    );
    /**
     * Each egg reads a ModEntities field while this class initializes, so loading this class first
     * initializes ModEntities. The two hex ints are the egg's base and spot colours in 0xRRGGBB
     * form.
     */
    public static final class_1792 STONE_GOLEM_SPAWN_EGG = class_2378.method_10230(
            class_7923.field_41178,
            EvilMobsMod.id("stone_golem_spawn_egg"),
            new class_1826(ModEntities.STONE_GOLEM, 0x545454, 0xA00000, new class_1792.class_1793())
    );
    public static final class_1792 DEEPSLATE_GOLEM_SPAWN_EGG = class_2378.method_10230(
            class_7923.field_41178,
            EvilMobsMod.id("deepslate_golem_spawn_egg"),
            new class_1826(ModEntities.DEEPSLATE_GOLEM, 0x3D4048, 0x8F1C1C, new class_1792.class_1793())
    );
    public static final class_1792 EVIL_MUSHROOM_SPAWN_EGG = class_2378.method_10230(
            class_7923.field_41178,
            EvilMobsMod.id("evil_mushroom_spawn_egg"),
            new class_1826(ModEntities.EVIL_MUSHROOM, 0x5B1F2D, 0xD7D0B1, new class_1792.class_1793())
    );
    public static final class_1792 GOBLIN_SPAWN_EGG = class_2378.method_10230(
            class_7923.field_41178,
            EvilMobsMod.id("goblin_spawn_egg"),
            new class_1826(ModEntities.GOBLIN, 0x5E7F35, 0x5A3422, new class_1792.class_1793())
    );
    public static final class_1792 WEB_STALKER_SPAWN_EGG = class_2378.method_10230(
        class_7923.field_41178,
        EvilMobsMod.id("web_stalker_spawn_egg"),
        new class_1826(ModEntities.WEB_STALKER, 0x174AA8, 0xD52232, new class_1792.class_1793())
    );
    public static final class_1792 REVERSE_PHANTOM_SPAWN_EGG = class_2378.method_10230(
        class_7923.field_41178,
        EvilMobsMod.id("reverse_phantom_spawn_egg"),
        new class_1826(ModEntities.REVERSE_PHANTOM, 0x2A1018, 0xFF5A1F, new class_1792.class_1793())
    );
    public static final class_1792 RED_SHARK_SPAWN_EGG = class_2378.method_10230(
        class_7923.field_41178,
        EvilMobsMod.id("red_shark_spawn_egg"),
        new class_1826(ModEntities.RED_SHARK, 0x5A1017, 0xDDDD8D, new class_1792.class_1793())
    );
    public static final class_1792 BEEHIVE_ZOMBIE_SPAWN_EGG = class_2378.method_10230(
        class_7923.field_41178,
        EvilMobsMod.id("beehive_zombie_spawn_egg"),
        new class_1826(ModEntities.BEEHIVE_ZOMBIE, 0x6B8E4E, 0xE7A93B, new class_1792.class_1793())
    );
    public static final class_1792 CRAWLER_ZOMBIE_SPAWN_EGG = class_2378.method_10230(
        class_7923.field_41178,
        EvilMobsMod.id("crawler_zombie_spawn_egg"),
        new class_1826(ModEntities.CRAWLER_ZOMBIE, 0x4F6F3E, 0x26351F, new class_1792.class_1793())
    );
    public static final class_1792 LIGHTNING_ROD_ZOMBIE_SPAWN_EGG = class_2378.method_10230(
        class_7923.field_41178,
        EvilMobsMod.id("lightning_rod_zombie_spawn_egg"),
        new class_1826(ModEntities.LIGHTNING_ROD_ZOMBIE, 0x527A3D, 0xC7772F, new class_1792.class_1793())
    );

    private ModItems() {}

    /**
     * This only stores a listener. The lambda runs each time the target tab builds its entries,
     * and it adds the eggs in the order listed.
     */
    public static void register() {
        // This order matches the list in ModItemGroups, so the two tabs show the eggs the same
        // way. Keep both lists in step when an egg is added or removed.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).register(entries -> {
            entries.method_45421(STONE_GOLEM_SPAWN_EGG);
            entries.method_45421(DEEPSLATE_GOLEM_SPAWN_EGG);
            entries.method_45421(EVIL_MUSHROOM_SPAWN_EGG);
            entries.method_45421(GOBLIN_SPAWN_EGG);
            entries.method_45421(WEB_STALKER_SPAWN_EGG);
            entries.method_45421(REVERSE_PHANTOM_SPAWN_EGG);
            entries.method_45421(RED_SHARK_SPAWN_EGG);
            entries.method_45421(BEEHIVE_ZOMBIE_SPAWN_EGG);
            entries.method_45421(CRAWLER_ZOMBIE_SPAWN_EGG);
            entries.method_45421(LIGHTNING_ROD_ZOMBIE_SPAWN_EGG);
        });
    }
}
