/*
 * Stops mobs from pursuing players in creative or spectator mode: a predicate recognises such
 * players, and a helper clears the mob's target and halts its navigation.
 */
package fr.renmevia.evilmobs.entity;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public final class ModTargeting {
	private ModTargeting() {
	}

	public static boolean isInvalidCreativeTarget(class_1309 target) {
		return target instanceof class_1657 player && (player.method_7337() || player.method_7325());
	}

	public static void clearInvalidCreativeTarget(class_1308 mob) {
		class_1309 target = mob.method_5968();
		if (target != null && isInvalidCreativeTarget(target)) {
			mob.method_5980(null);
			mob.method_5942().method_6340();
		}
	}
}
