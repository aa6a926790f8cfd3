/*
 * Exposes a register() hook that only logs a message and adds no world generation.
 */
package fr.renmevia.evilmobs.world;

import fr.renmevia.evilmobs.EvilMobsMod;

public final class ModWorldGeneration {
	private ModWorldGeneration() {
	}

	public static void register() {
		EvilMobsMod.LOGGER.info("Goblin hut structures removed. Evil Mobs now relies on cave mob spawns only.");
	}
}
