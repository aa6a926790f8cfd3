/*
 * Builds and registers one creative inventory tab under the mod id "evil_mobs", with the goblin
 * spawn egg as its icon and the mod's ten spawn eggs as its contents in a fixed order. The
 * registration runs in the static initializer of EVIL_MOBS_GROUP. register() only logs, but
 * calling it loads the class, and that loading is what performs the registration.
 */
package fr.renmevia.evilmobs.item;

import fr.renmevia.evilmobs.EvilMobsMod;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_7923;

public final class ModItemGroups {
    /**
     * The icon and entries are lambdas, so ModItems is read only when the tab asks for its icon or
     * contents, not when this field is registered. The egg list below repeats the one in
     * ModItems.register, so an added egg has to go into both lists.
     */
    public static final class_1761 EVIL_MOBS_GROUP = class_2378.method_10230(
            class_7923.field_44687,
            EvilMobsMod.id("evil_mobs"),
            FabricItemGroup.builder()
                    .method_47320(() -> new class_1799(ModItems.GOBLIN_SPAWN_EGG))
                    .method_47321(class_2561.method_43471("itemGroup.evilmobs.evil_mobs"))
                    .method_47317((context, entries) -> {
                        // Les œufs de spawn du mod vont dans le groupe custom
                        entries.method_45421(ModItems.STONE_GOLEM_SPAWN_EGG);
                        entries.method_45421(ModItems.DEEPSLATE_GOLEM_SPAWN_EGG);
                        entries.method_45421(ModItems.EVIL_MUSHROOM_SPAWN_EGG);
                        entries.method_45421(ModItems.GOBLIN_SPAWN_EGG);
                        entries.method_45421(ModItems.WEB_STALKER_SPAWN_EGG);
                        entries.method_45421(ModItems.REVERSE_PHANTOM_SPAWN_EGG);
                        entries.method_45421(ModItems.RED_SHARK_SPAWN_EGG);
                        entries.method_45421(ModItems.BEEHIVE_ZOMBIE_SPAWN_EGG);
                        entries.method_45421(ModItems.CRAWLER_ZOMBIE_SPAWN_EGG);
                        entries.method_45421(ModItems.LIGHTNING_ROD_ZOMBIE_SPAWN_EGG);
                    })
                    .method_47324()
    );

    private ModItemGroups() {}

    /**
     * The first call to this method triggers the static initialization above, which registers the
     * tab. Later calls only log again.
     */
    public static void register() {
        EvilMobsMod.LOGGER.info("Registered the Evil Mobs creative tab.");
    }
}
