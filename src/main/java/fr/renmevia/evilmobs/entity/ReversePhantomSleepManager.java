/*
 * Counts the nights in a row that a server player spends in a bed and, on every third counted
 * night, spawns a small group of reverse phantoms around them. register wires three callbacks into
 * one pipeline. Getting into a bed records the current day index. Leaving it turns that index into
 * a pending night plus a stop time. The end-of-tick handler confirms the wake-up and counts it.
 * All state lives in prefixed string tags on the player, written as prefix plus a decimal number,
 * so the helpers at the bottom act as a tiny key-value store keyed by prefix.
 */
package fr.renmevia.evilmobs.entity;

import java.util.Set;

import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2244;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

public final class ReversePhantomSleepManager {
	/**
	 * Each prefix is a key; the value is parsed from whatever follows it in the tag, so one prefix
	 * must never be the start of another.
	 */
	private static final String COUNT_PREFIX = "evilmobs.reverse_phantom.sleep_count.";
	private static final String STARTED_NIGHT_PREFIX = "evilmobs.reverse_phantom.started_night.";
	private static final String LAST_COUNTED_NIGHT_PREFIX = "evilmobs.reverse_phantom.last_counted_night.";
	private static final String LAST_COUNTED_GAME_TIME_PREFIX = "evilmobs.reverse_phantom.last_counted_game_time.";
	private static final String PENDING_NIGHT_PREFIX = "evilmobs.reverse_phantom.pending_night.";
	private static final String PENDING_STOP_TIME_PREFIX = "evilmobs.reverse_phantom.pending_stop_time.";
	/**
	 * Ticks allowed between leaving the bed and the day check passing before the pending wake-up
	 * is discarded.
	 */
	private static final long MAX_WAKE_CONFIRMATION_TICKS = 100L;

	private ReversePhantomSleepManager() {
	}

	/**
	 * Call once during mod setup; nothing is tracked until these listeners exist.
	 */
	public static void register() {
		EntitySleepEvents.START_SLEEPING.register(ReversePhantomSleepManager::onStartSleeping);
		EntitySleepEvents.STOP_SLEEPING.register(ReversePhantomSleepManager::onStopSleeping);
		ServerTickEvents.END_WORLD_TICK.register(ReversePhantomSleepManager::onEndWorldTick);
	}

	/**
	 * Only server players sleeping in a class_2244 block start tracking; any other sleep leaves no
	 * tag, so the matching stop is ignored.
	 */
	private static void onStartSleeping(class_1309 entity, class_2338 sleepingPos) {
		if (!(entity instanceof class_3222 player) || !(player.method_37908() instanceof class_3218 world)) {
			return;
		}

		if (!(world.method_8320(sleepingPos).method_26204() instanceof class_2244)) {
			return;
		}

		// Dropping an unconfirmed wake-up here stops an earlier bed exit from being counted after
		// the player lies down again.
		clearPending(player);
		removeTagsWithPrefix(player, STARTED_NIGHT_PREFIX);
		// Index of the current in-game day, used to tell consecutive nights apart
		long night = Math.floorDiv(world.method_8532(), 24_000L);
		player.method_5780(STARTED_NIGHT_PREFIX + night);
	}

	private static void onStopSleeping(class_1309 entity, class_2338 sleepingPos) {
		if (!(entity instanceof class_3222 player) || !(player.method_37908() instanceof class_3218 world)) {
			return;
		}

		// Read and remove together, so each start tag yields at most one pending wake-up.
		Long sleptNight = readLongTag(player, STARTED_NIGHT_PREFIX);
		removeTagsWithPrefix(player, STARTED_NIGHT_PREFIX);

		if (sleptNight == null) {
			return;
		}

		setLongTag(player, PENDING_NIGHT_PREFIX, sleptNight);
		setLongTag(player, PENDING_STOP_TIME_PREFIX, world.method_8510());
	}

	/**
	 * Runs for each world's players every tick; a pending entry stays until the day check passes
	 * or the window expires.
	 */
	private static void onEndWorldTick(class_3218 world) {
		for (class_3222 player : world.method_18456()) {
			Long sleptNight = readLongTag(player, PENDING_NIGHT_PREFIX);
			Long stopTime = readLongTag(player, PENDING_STOP_TIME_PREFIX);

			if (sleptNight == null || stopTime == null) {
				continue;
			}

			long elapsed = world.method_8510() - stopTime;

			// A wake-up only counts if it is daytime shortly after leaving the bed
			if (elapsed > MAX_WAKE_CONFIRMATION_TICKS) {
				clearPending(player);
				continue;
			}

			if (!world.method_8530()) {
				continue;
			}

			clearPending(player);
			countCompletedNight(world, player, sleptNight);
		}
	}

	/**
	 * Advances the streak and spawns when it reaches three.
	 */
	private static void countCompletedNight(class_3218 world, class_3222 player, long sleptNight) {
		Long lastCountedNight = readLongTag(player, LAST_COUNTED_NIGHT_PREFIX);
		Long lastCountedGameTime = readLongTag(player, LAST_COUNTED_GAME_TIME_PREFIX);
		long gameTime = world.method_8510();

		// Debounce: a second count within 20 ticks of the last one, e.g. at 5,010 after 5,000, is
		// ignored without touching any tag.
		if (lastCountedGameTime != null && gameTime - lastCountedGameTime < 20L) {
			return;
		}

		int previousCount = readIntTag(player, COUNT_PREFIX, 0);
		int count;

		if (lastCountedNight == null) {
			count = 1;
		} else {
			// A gap of 0 or 1 nights extends the streak, clamped to 1..3; a longer gap starts over
			// at 1. Nights 4, 5, 6 give counts 1, 2, 3.
			long nightGap = sleptNight - lastCountedNight;
			count = nightGap <= 1L ? class_3532.method_15340(previousCount + 1, 1, 3) : 1;
		}

		setLongTag(player, LAST_COUNTED_NIGHT_PREFIX, sleptNight);
		setLongTag(player, LAST_COUNTED_GAME_TIME_PREFIX, gameTime);

		if (count < 3) {
			setIntTag(player, COUNT_PREFIX, count);
			return;
		}

		// Reaching 3 resets the stored count to 0, so the next counted night starts a new streak
		// at 1.
		setIntTag(player, COUNT_PREFIX, 0);
		spawnReversePhantomGroup(world, player);
	}

	private static void spawnReversePhantomGroup(class_3218 world, class_3222 player) {
		double roll = world.field_9229.method_43058();
		// Rolls give 3 members 10% of the time, 2 members 25% and 1 member 65%.
		int groupSize = roll < 0.10D ? 3 : roll < 0.35D ? 2 : 1;
		double baseAngle = world.field_9229.method_43058() * ((float) Math.PI * 2.0F);

		for (int member = 0; member < groupSize; member++) {
			// Members are spread evenly around the player from a random base angle, e.g. 120
			// degrees apart for three.
			double memberAngle = baseAngle + member * ((float) Math.PI * 2.0F) / groupSize;
			spawnReversePhantom(world, player, memberAngle, member, groupSize);
		}
	}

	private static void spawnReversePhantom(class_3218 world, class_3222 player, double memberAngle, int member, int groupSize) {
		ReversePhantomEntity phantom = ModEntities.REVERSE_PHANTOM.method_5883(world);

		if (phantom == null) {
			return;
		}

		boolean positioned = false;

		// Up to eight random spots are tried. Each is within 0.35 radians of the member's angle
		// and 9 to 16 blocks out. Its height is the higher of 10 to 17 above the player and 7
		// above the surface, capped at 4 below method_31600.
		for (int attempt = 0; attempt < 8; attempt++) {
			double angle = memberAngle + (world.field_9229.method_43058() - 0.5D) * 0.7D;
			double radius = 9.0D + world.field_9229.method_43058() * 7.0D;
			double x = player.method_23317() + Math.cos(angle) * radius;
			double z = player.method_23321() + Math.sin(angle) * radius;
			int surfaceY = world.method_8624(class_2902.class_2903.field_13197, class_3532.method_15357(x), class_3532.method_15357(z));
			double preferredY = Math.max(player.method_23318() + 10.0D + world.field_9229.method_43058() * 7.0D, surfaceY + 7.0D);
			double y = Math.min(world.method_31600() - 4.0D, preferredY);
			phantom.method_5808(x, y, z, world.field_9229.method_43057() * 360.0F, 0.0F);

			// The first spot where method_17892 passes is kept; otherwise the last tried position
			// is overwritten by the fallback.
			if (world.method_17892(phantom)) {
				positioned = true;
				break;
			}
		}

		if (!positioned) {
			// Fallback places a lone phantom straight above the player, and member n of a group
			// 3+n blocks out and 14+1.5n up, so members do not share a spot.
			double fallbackAngle = memberAngle + member * 0.25D;
			double fallbackRadius = groupSize == 1 ? 0.0D : 3.0D + member;
			phantom.method_5808(
				player.method_23317() + Math.cos(fallbackAngle) * fallbackRadius,
				Math.min(world.method_31600() - 4.0D, player.method_23318() + 14.0D + member * 1.5D),
				player.method_23321() + Math.sin(fallbackAngle) * fallbackRadius,
				world.field_9229.method_43057() * 360.0F,
				0.0F
			);
		}

		// These setup calls run only once the position is final and before method_8649 adds the
		// entity.
		phantom.method_7091(0);
		phantom.method_5980(player);
		phantom.method_5971();
		world.method_8649(phantom);
	}

	private static void clearPending(class_1657 player) {
		removeTagsWithPrefix(player, PENDING_NIGHT_PREFIX);
		removeTagsWithPrefix(player, PENDING_STOP_TIME_PREFIX);
	}

	/**
	 * A missing or unparsable tag gives the fallback; stored values are clamped to 0..1000.
	 */
	private static int readIntTag(class_1657 player, String prefix, int fallback) {
		Long value = readLongTag(player, prefix);
		return value == null ? fallback : class_3532.method_15340(value.intValue(), 0, 1_000);
	}

	/**
	 * Returns the first tag with the prefix; a malformed suffix reads as absent rather than
	 * scanning on.
	 */
	private static Long readLongTag(class_1657 player, String prefix) {
		for (String tag : player.method_5752()) {
			if (!tag.startsWith(prefix)) {
				continue;
			}

			try {
				return Long.parseLong(tag.substring(prefix.length()));
			} catch (NumberFormatException ignored) {
				return null;
			}
		}

		return null;
	}

	private static void setIntTag(class_1657 player, String prefix, int value) {
		setLongTag(player, prefix, value);
	}

	/**
	 * Removing first keeps a single value per prefix, which readLongTag relies on.
	 */
	private static void setLongTag(class_1657 player, String prefix, long value) {
		removeTagsWithPrefix(player, prefix);
		player.method_5780(prefix + value);
	}

	private static void removeTagsWithPrefix(class_1657 player, String prefix) {
		// Iterates a copy so removing tags does not change the collection being walked.
		Set<String> tags = Set.copyOf(player.method_5752());

		for (String tag : tags) {
			if (tag.startsWith(prefix)) {
				player.method_5738(tag);
			}
		}
	}
}
