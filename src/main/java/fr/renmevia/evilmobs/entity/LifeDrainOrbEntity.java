/*
 * A projectile fired by an EvilMushroomEntity at a target: it drains each living entity it touches
 * once, reports every successful drain back to its owner, and flies on through entities until a
 * block hit or its age ends it. The constructor derives size, damage and speed from the owner's
 * method_45325 value and aims from just in front of the owner toward the target's body. On the
 * server, each tick adds a swept-segment hit test to the base class's collision handling, may play
 * one near-miss sound for a player passed closely, and discards the orb at MAX_AGE. The client
 * only draws the trail. The collision filter, the sweep and the near-miss check all read
 * hitEntities, so no entity is drained twice and a drained player never gets the near-miss sound.
 */
package fr.renmevia.evilmobs.entity;

import fr.renmevia.evilmobs.item.ModItems;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1680;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_3966;
import net.minecraft.class_5134;
import net.minecraft.class_9381;

public final class LifeDrainOrbEntity extends class_1680 {
	/**
	 * Tracked so the client can read the size chosen on the server. Its default of 1.0 is
	 * registered in method_5693.
	 */
	private static final class_2940<Float> VISUAL_SCALE = class_2945.method_12791(LifeDrainOrbEntity.class, class_2943.field_13320);
	/**
	 * Compared with field_6012 after movement and the sweep, so the last tick's travel can still
	 * hit.
	 */
	private static final int MAX_AGE = 70;
	private static final float BASE_DAMAGE = 4.0F;
	private static final double BASE_SPEED = 0.78;
	/**
	 * Used twice: to widen the near-miss query box, and as the outer edge of the near-miss band.
	 */
	private static final double NEAR_MISS_RADIUS = 2.45;
	private static final class_9381 GREEN_TRAIL = class_9381.method_58255(class_2398.field_11226, 0.1F, 1.0F, 0.16F);

	/**
	 * Filled by tryDrain before damage is applied. method_5652 does not write it, so it starts
	 * empty after a reload.
	 */
	private final Set<UUID> hitEntities = new HashSet<>();
	private float drainDamage = BASE_DAMAGE;
	/**
	 * Keeps the near-miss sound to one play per orb. It is saved to NBT.
	 */
	private boolean nearMissSoundPlayed;

	public LifeDrainOrbEntity(class_1299<? extends LifeDrainOrbEntity> type, class_1937 world) {
		super(type, world);
		// The same flag is set again every tick and after reading NBT.
		this.method_5875(true);
	}

	public LifeDrainOrbEntity(class_3218 world, EvilMushroomEntity owner, class_1309 target) {
		this(ModEntities.LIFE_DRAIN_ORB, world);
		this.method_7432(owner);

		// The owner value is floored at 1.0, so small owners get the base numbers. Example:
		// ownerScale 2.0 gives orbScale 0.95+0.72=1.67, damage 4+2.8=6.8 and speed 0.78+0.24=1.02.
		// The caps are reached near ownerScale 4.19 for scale, 5.29 for damage and 4.21 for speed.
		double ownerScale = Math.max(1.0, owner.method_45325(class_5134.field_47760));
		float orbScale = (float) class_3532.method_15350(0.95 + (ownerScale - 1.0) * 0.72, 0.95, 3.25);
		this.setVisualScale(orbScale);
		this.drainDamage = (float) class_3532.method_15350(BASE_DAMAGE + (ownerScale - 1.0) * 2.8, BASE_DAMAGE, 16.0);
		double projectileSpeed = class_3532.method_15350(BASE_SPEED + (ownerScale - 1.0) * 0.24, BASE_SPEED, 1.55);

		// Starts 0.34 along the owner's method_5828 vector from method_33571, then 0.12 lower.
		class_243 start = owner.method_33571()
			.method_1019(owner.method_5828(1.0F).method_1021(0.34))
			.method_1031(0.0, -0.12, 0.0);
		// Aims at 58% of the target's height rather than its feet.
		class_243 targetPoint = new class_243(target.method_23317(), target.method_23323(0.58), target.method_23321());
		class_243 direction = targetPoint.method_1020(start);
		// If the target point sits on the start point, normalizing would give no usable direction,
		// so the owner's facing is used.
		if (direction.method_1027() < 0.001) {
			direction = owner.method_5828(1.0F);
		}

		this.method_5814(start.field_1352, start.field_1351, start.field_1350);
		// Normalized and then scaled, so the speed is projectileSpeed at any range.
		this.method_18799(direction.method_1029().method_1021(projectileSpeed));
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		super.method_5693(builder);
		builder.method_56912(VISUAL_SCALE, 1.0F);
	}

	public float getVisualScale() {
		return this.field_6011.method_12789(VISUAL_SCALE);
	}

	private void setVisualScale(float scale) {
		this.field_6011.method_12778(VISUAL_SCALE, scale);
	}

	@Override
	protected class_1792 method_16942() {
		return ModItems.LIFE_DRAIN_ORB;
	}

	@Override
	public void method_5773() {
		// Captured before super moves the orb, so the sweep covers exactly this tick's travel.
		class_243 previousPos = this.method_19538();
		super.method_5773();
		this.method_5875(true);

		// A block hit during super discards the orb, so nothing else runs.
		if (this.method_31481()) {
			return;
		}
		if (this.method_37908().field_9236) {
			this.spawnClientTrail();
			return;
		}

		this.hitEntitiesAlongSegment(previousPos, this.method_19538());
		this.tryPlayNearMissSound(previousPos, this.method_19538());
		if (this.field_6012 >= MAX_AGE) {
			this.method_31472();
		}
	}

	/**
	 * Particles are placed behind the orb, 0.2 and 0.38 of one tick's motion back, and drift
	 * backward. The second kind appears only on even ages.
	 */
	private void spawnClientTrail() {
		class_243 velocity = this.method_18798();
		this.method_37908().method_8406(
			GREEN_TRAIL,
			this.method_23317() - velocity.field_1352 * 0.2,
			this.method_23318() - velocity.field_1351 * 0.2,
			this.method_23321() - velocity.field_1350 * 0.2,
			-velocity.field_1352 * 0.035,
			-velocity.field_1351 * 0.035,
			-velocity.field_1350 * 0.035
		);
		if (this.field_6012 % 2 == 0) {
			this.method_37908().method_8406(
				class_2398.field_11234,
				this.method_23317() - velocity.field_1352 * 0.38,
				this.method_23318() - velocity.field_1351 * 0.38,
				this.method_23321() - velocity.field_1350 * 0.38,
				-velocity.field_1352 * 0.02,
				-velocity.field_1351 * 0.02,
				-velocity.field_1350 * 0.02
			);
		}
	}

	@Override
	protected boolean method_26958(class_1297 entity) {
		return entity != this.method_24921()
			&& !this.hitEntities.contains(entity.method_5667())
			&& super.method_26958(entity);
	}

	@Override
	protected void method_7488(class_239 hitResult) {
		if (this.method_37908().field_9236 || hitResult.method_17783() == class_239.class_240.field_1333) {
			return;
		}
		// Entity hits drain without discarding, which makes the orb pierce. Any other hit type
		// bursts particles and removes it.
		if (hitResult instanceof class_3966 entityHitResult) {
			this.method_7454(entityHitResult);
			return;
		}

		this.spawnImpactParticles(hitResult.method_17784());
		this.method_31472();
	}

	@Override
	protected void method_7454(class_3966 entityHitResult) {
		class_1297 hit = entityHitResult.method_17782();
		if (hit instanceof class_1309 living) {
			this.tryDrain(living);
		}
	}

	/**
	 * Uses the segment's bounding box, grown by radius+0.2, as a coarse query. It then tests the
	 * distance from each body center against radius plus 0.42 of the entity width. Example: scale
	 * 1.67 gives radius 0.468; with a width of 0.6 the limit is 0.468+0.252=0.72.
	 */
	private void hitEntitiesAlongSegment(class_243 start, class_243 end) {
		class_1297 owner = this.method_24921();
		double radius = 0.28 * this.getVisualScale();
		class_238 sweptBox = new class_238(
			Math.min(start.field_1352, end.field_1352),
			Math.min(start.field_1351, end.field_1351),
			Math.min(start.field_1350, end.field_1350),
			Math.max(start.field_1352, end.field_1352),
			Math.max(start.field_1351, end.field_1351),
			Math.max(start.field_1350, end.field_1350)
		).method_1014(radius + 0.2);

		for (class_1309 living : this.method_37908().method_8390(class_1309.class, sweptBox, candidate -> candidate.method_5805()
			&& candidate != owner
			&& !ModTargeting.isInvalidCreativeTarget(candidate))) {
			double combinedRadius = radius + living.method_17681() * 0.42;
			if (distanceSquaredToSegment(living.method_19538().method_1031(0.0, living.method_17682() * 0.5, 0.0), start, end) <= combinedRadius * combinedRadius) {
				this.tryDrain(living);
			}
		}
	}

	/**
	 * Every hit path funnels here. If the owner is gone or not an EvilMushroomEntity, nothing
	 * happens.
	 */
	private void tryDrain(class_1309 living) {
		class_1297 owner = this.method_24921();
		if (!(owner instanceof EvilMushroomEntity mushroom)
			|| living == mushroom
			|| this.hitEntities.contains(living.method_5667())
			|| ModTargeting.isInvalidCreativeTarget(living)) {
			return;
		}

		// Recorded before damage, so a hit the target rejects is never retried.
		this.hitEntities.add(living.method_5667());
		boolean damaged = living.method_5643(living.method_48923().method_48800(this, mushroom), this.drainDamage);
		if (!damaged) {
			return;
		}

		// Only damage that lands notifies the mushroom and shows impact particles.
		mushroom.onSuccessfulLifeDrainHit(living);
		this.spawnImpactParticles(living.method_19538().method_1031(0.0, living.method_17682() * 0.55, 0.0));
	}

	/**
	 * Plays for the first player whose body center passes within 2.45 of the path but outside the
	 * hit radius. At scale 1 with a width of 0.6, that is between 0.532 and 2.45.
	 */
	private void tryPlayNearMissSound(class_243 start, class_243 end) {
		if (this.nearMissSoundPlayed) {
			return;
		}

		class_1297 owner = this.method_24921();
		class_238 sweptBox = new class_238(
			Math.min(start.field_1352, end.field_1352),
			Math.min(start.field_1351, end.field_1351),
			Math.min(start.field_1350, end.field_1350),
			Math.max(start.field_1352, end.field_1352),
			Math.max(start.field_1351, end.field_1351),
			Math.max(start.field_1350, end.field_1350)
		).method_1014(NEAR_MISS_RADIUS);
		for (class_1657 player : this.method_37908().method_8390(class_1657.class, sweptBox, candidate -> candidate.method_5805()
			&& !candidate.method_7325()
			&& candidate != owner
			&& !this.hitEntities.contains(candidate.method_5667())
			&& !ModTargeting.isInvalidCreativeTarget(candidate))) {
			class_243 bodyCenter = player.method_19538().method_1031(0.0, player.method_17682() * 0.5, 0.0);
			double distanceSquared = distanceSquaredToSegment(bodyCenter, start, end);
			double hitRadius = 0.28 * this.getVisualScale() + player.method_17681() * 0.42;
			if (distanceSquared <= NEAR_MISS_RADIUS * NEAR_MISS_RADIUS && distanceSquared > hitRadius * hitRadius) {
				this.nearMissSoundPlayed = true;
				// Pitch varies between 1.48 and 1.64.
				this.method_5783(class_3417.field_49049.comp_349(), 0.62F, 1.48F + this.field_5974.method_43057() * 0.16F);
				return;
			}
		}
	}

	private void spawnImpactParticles(class_243 position) {
		// Broadcast particles need a server world; on the client this does nothing.
		if (this.method_37908() instanceof class_3218 world) {
			world.method_14199(
				GREEN_TRAIL,
				position.field_1352, position.field_1351, position.field_1350,
				5, 0.16, 0.16, 0.16, 0.018
			);
		}
	}

	/**
	 * Projects the point onto the segment and clamps to its ends. Example: start (0,0,0), end
	 * (2,0,0) and point (3,1,0) give progress 1.5, clamped to 1, so the result is 1. When the orb
	 * did not move, the distance to start is used instead.
	 */
	private static double distanceSquaredToSegment(class_243 point, class_243 start, class_243 end) {
		class_243 segment = end.method_1020(start);
		double lengthSquared = segment.method_1027();
		if (lengthSquared < 0.0000001) {
			return point.method_1025(start);
		}
		double progress = class_3532.method_15350(point.method_1020(start).method_1026(segment) / lengthSquared, 0.0, 1.0);
		class_243 closest = start.method_1019(segment.method_1021(progress));
		return point.method_1025(closest);
	}

	@Override
	public void method_5652(class_2487 nbt) {
		super.method_5652(nbt);
		nbt.method_10548("VisualScale", this.getVisualScale());
		nbt.method_10548("DrainDamage", this.drainDamage);
		nbt.method_10556("NearMissSoundPlayed", this.nearMissSoundPlayed);
	}

	@Override
	public void method_5749(class_2487 nbt) {
		super.method_5749(nbt);
		// Missing keys keep the tracked default of 1.0 and BASE_DAMAGE. A missing flag reads as
		// false.
		if (nbt.method_10545("VisualScale")) {
			this.setVisualScale(nbt.method_10583("VisualScale"));
		}
		if (nbt.method_10545("DrainDamage")) {
			this.drainDamage = nbt.method_10583("DrainDamage");
		}
		this.nearMissSoundPlayed = nbt.method_10577("NearMissSoundPlayed");
		this.method_5875(true);
	}
}
