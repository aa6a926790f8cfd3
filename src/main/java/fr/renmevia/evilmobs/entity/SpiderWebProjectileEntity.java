/*
 * A thrown projectile like the venom one, but slowing rather than poisoning. On the client each
 * tick draws a trail with two mirrored filaments spiralling around the flight path. On the server
 * an entity hit deals 0.75 damage and applies effect field_5909 at level 1 for 110 ticks. It also
 * advances a counter kept as two tags on the target; the third hit clears the counter and places
 * blocks at the target. Status byte 3 triggers an impact particle burst.
 */
package fr.renmevia.evilmobs.entity;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1680;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3966;

public final class SpiderWebProjectileEntity extends class_1680 {
	private static final byte IMPACT_PARTICLE_STATUS = 3;
	/**
	 * Counter states: no tag means zero hits, WEB_MARK_ONE one hit and WEB_MARK_TWO two hits.
	 */
	private static final String WEB_MARK_ONE = "evilmobs_web_hit_1";
	private static final String WEB_MARK_TWO = "evilmobs_web_hit_2";

	public SpiderWebProjectileEntity(class_1299<? extends SpiderWebProjectileEntity> type, class_1937 world) {
		super(type, world);
	}

	public SpiderWebProjectileEntity(class_1937 world, class_1309 owner) {
		this(ModEntities.SPIDER_WEB, world);
		method_7432(owner);
		method_5814(owner.method_23317(), owner.method_23320() - 0.16D, owner.method_23321());
	}

	@Override
	protected class_1792 method_16942() {
		return class_1802.field_8276;
	}

	@Override
	public void method_5773() {
		super.method_5773();

		// Trail particles are client-only; the server returns straight after the base tick.
		if (!method_37908().field_9236) {
			return;
		}

		class_243 velocity = method_18798();
		// A near-zero velocity gets a default direction so normalizing never divides by zero.
		class_243 direction = velocity.method_1027() > 1.0E-6D ? velocity.method_1029() : new class_243(0.0D, 0.0D, 1.0D);
		// When the direction is nearly vertical, a horizontal reference is used instead so the
		// cross product does not collapse to zero.
		class_243 reference = Math.abs(direction.field_1351) > 0.92D ? new class_243(1.0D, 0.0D, 0.0D) : new class_243(0.0D, 1.0D, 0.0D);
		// Two axes perpendicular to the flight direction, for the spiralling filaments
		class_243 side = direction.method_1036(reference).method_1029();
		class_243 up = side.method_1036(direction).method_1029();

		// 13 points step back 0.085 of the velocity each. Points 0, 4, 8 and 12 use field_11207,
		// and points 0, 3, 6, 9 and 12 add the filament pair.
		for (int i = 0; i < 13; i++) {
			double trail = i * 0.085D;
			class_243 center = method_19538().method_1020(velocity.method_1021(trail));
			method_37908().method_8406(i % 4 == 0 ? class_2398.field_11207 : class_2398.field_23956, center.field_1352, center.field_1351, center.field_1350, -velocity.field_1352 * 0.01D, -velocity.field_1351 * 0.01D, -velocity.field_1350 * 0.01D);

			if (i % 3 == 0) {
				// Radius grows 0.002 per step, and the angle turns 0.42 rad per tick of age, which
				// makes the filaments rotate over time.
				double radius = 0.035D + i * 0.002D;
				double angle = field_6012 * 0.42D + i * 1.35D;
				class_243 filament = side.method_1021(Math.cos(angle) * radius).method_1019(up.method_1021(Math.sin(angle) * radius));
				method_37908().method_8406(class_2398.field_23956, center.field_1352 + filament.field_1352, center.field_1351 + filament.field_1351, center.field_1350 + filament.field_1350, 0.0D, 0.0D, 0.0D);
				method_37908().method_8406(class_2398.field_23956, center.field_1352 - filament.field_1352, center.field_1351 - filament.field_1351, center.field_1350 - filament.field_1350, 0.0D, 0.0D, 0.0D);
			}
		}
	}

	@Override
	protected void method_7454(class_3966 entityHitResult) {
		super.method_7454(entityHitResult);

		class_1297 hit = entityHitResult.method_17782();
		class_1297 owner = method_24921();

		// The owner is never hurt by its own projectile; the damage source factory depends on
		// whether the owner is living.
		if (!method_37908().field_9236 && hit instanceof class_1309 living && hit != owner) {
			if (owner instanceof class_1309 livingOwner) {
				living.method_5643(method_48923().method_48800(this, livingOwner), 0.75F);
			} else {
				living.method_5643(method_48923().method_48811(this, owner), 0.75F);
			}

			living.method_6092(new class_1293(class_1294.field_5909, 110, 1));
			registerWebHit(living);
		}
	}

	@Override
	public void method_5711(byte status) {
		if (status != IMPACT_PARTICLE_STATUS) {
			super.method_5711(status);
			return;
		}

		// 22 particles with gaussian velocities; every fifth, 5 in all, uses field_11203.
		for (int i = 0; i < 22; i++) {
			double speed = 0.065D;
			method_37908().method_8406(i % 5 == 0 ? class_2398.field_11203 : class_2398.field_23956, method_23317(), method_23318(), method_23321(), field_5974.method_43059() * speed, field_5974.method_43059() * speed, field_5974.method_43059() * speed);
		}
	}

	// Every third hit on the same target traps it in cobwebs
	private void registerWebHit(class_1309 target) {
		// On the third hit both marks are cleared before placing, so the fourth hit starts again
		// at one; the marks are cleared even if the world is not a class_3218.
		if (target.method_5752().contains(WEB_MARK_TWO)) {
			target.method_5738(WEB_MARK_ONE);
			target.method_5738(WEB_MARK_TWO);

			if (method_37908() instanceof class_3218 serverWorld) {
				placeCobwebs(serverWorld, target);
				serverWorld.method_14199(class_2398.field_23956, target.method_23317(), target.method_23323(0.5D), target.method_23321(), 30, 0.5D, 0.8D, 0.5D, 0.035D);
			}

			return;
		}

		if (target.method_5752().contains(WEB_MARK_ONE)) {
			target.method_5738(WEB_MARK_ONE);
			target.method_5780(WEB_MARK_TWO);
		} else {
			target.method_5780(WEB_MARK_ONE);
		}
	}

	/**
	 * Tries the feet block and the one above. Only if both fail does it try each neighbour in
	 * field_11062, stopping at the first success.
	 */
	private static void placeCobwebs(class_3218 world, class_1309 target) {
		class_2338 feet = target.method_24515();
		boolean placedFeet = tryPlaceWeb(world, feet);
		boolean placedHead = tryPlaceWeb(world, feet.method_10084());

		if (!placedFeet && !placedHead) {
			for (class_2350 direction : class_2350.class_2353.field_11062) {
				if (tryPlaceWeb(world, feet.method_10093(direction))) {
					return;
				}
			}
		}
	}

	private static boolean tryPlaceWeb(class_3218 world, class_2338 pos) {
		// A block is placed only where the position's state and fluid checks both pass, so no
		// existing block is replaced; the result reports whether method_8652 succeeded.
		if (world.method_8320(pos).method_26215() && world.method_8316(pos).method_15769()) {
			return world.method_8652(pos, class_2246.field_10343.method_9564(), 3);
		}

		return false;
	}
}
