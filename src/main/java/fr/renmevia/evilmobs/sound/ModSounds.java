/*
 * Declares the mod's sound constants and registers each one in class_7923.field_41172 when the
 * class is initialized. Each constant gets its id from EvilMobsMod.id applied to its dotted path.
 * The no-argument register() only logs, but calling it forces class initialization, so all
 * constants are registered at that point.
 */
package fr.renmevia.evilmobs.sound;

import fr.renmevia.evilmobs.EvilMobsMod;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class ModSounds {
	/**
	 * Static initializers run in declaration order, so these eleven registrations happen one after
	 * another during class initialization.
	 */
	public static final class_3414 GOBLIN_AMBIENT = register("entity.goblin.ambient");
	public static final class_3414 GOBLIN_HURT = register("entity.goblin.hurt");
	public static final class_3414 GOBLIN_DEATH = register("entity.goblin.death");
	public static final class_3414 GOBLIN_ATTACK = register("entity.goblin.attack");
	public static final class_3414 STONE_GOLEM_AMBIENT = register("entity.stone_golem.ambient");
	public static final class_3414 STONE_GOLEM_HURT = register("entity.stone_golem.hurt");
	public static final class_3414 STONE_GOLEM_DEATH = register("entity.stone_golem.death");
	public static final class_3414 STONE_GOLEM_STEP = register("entity.stone_golem.step");
	public static final class_3414 STONE_GOLEM_ATTACK = register("entity.stone_golem.attack");
	public static final class_3414 RED_SHARK_BITE = register("entity.red_shark.bite");
	public static final class_3414 RED_SHARK_SWIM = register("entity.red_shark.swim");

	private ModSounds() {
	}

	/**
	 * The id is built once and used twice: as the sound's own id and as the registry key it is
	 * stored under. The registered value is what gets returned.
	 */
	private static class_3414 register(String path) {
		class_2960 id = EvilMobsMod.id(path);
		return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
	}

	public static void register() {
		EvilMobsMod.LOGGER.info("Registered Evil Mobs sounds.");
	}
}
