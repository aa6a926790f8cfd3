package fr.renmevia.evilmobs.client.model;

import fr.renmevia.evilmobs.EvilMobsMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5601;

/**
 * Holds constants only. The private constructor keeps it from being instantiated.
 */
@Environment(EnvType.CLIENT)
public final class ModModelLayers {
	/**
	 * Each key pairs a distinct id in the mod's namespace with the shared layer name "main".
	 */
	public static final class_5601 STONE_GOLEM = new class_5601(EvilMobsMod.id("stone_golem"), "main");
	public static final class_5601 GOBLIN = new class_5601(EvilMobsMod.id("goblin"), "main");
	public static final class_5601 EVIL_MUSHROOM = new class_5601(EvilMobsMod.id("evil_mushroom"), "main");

	private ModModelLayers() {
	}
}
