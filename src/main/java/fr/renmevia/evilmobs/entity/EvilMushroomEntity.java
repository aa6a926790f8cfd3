/*
 * Runs a hostile mushroom mob that sneaks around its target, charges and releases a cone of
 * spores, and casts life-drain orbs that make it larger and tougher. The ambush goal decides when
 * to flank and when to start a cast. The server branch of method_5773 then counts each cast down
 * and releases it, so the goal and the tick share the cast counters and the next-use world times.
 * A cone or burst hit, or any damaging hit, marks a target, and a life drain can start only on a
 * marked target. Server code sends status bytes, the client turns them into animation counters,
 * and the public getters turn those counters into 0–1 progress values.
 */
package fr.renmevia.evilmobs.entity;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1603;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_4050;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_9381;

import org.jetbrains.annotations.Nullable;

public final class EvilMushroomEntity extends class_1588 implements class_1603 {
	/**
	 * Status bytes broadcast by the server and read in method_5711. Any value here shadows a
	 * superclass status with the same number, because only unmatched bytes fall through to super.
	 */
	private static final byte LIFE_DRAIN_CAST_STATUS = 100;
	private static final byte SPORE_ATTACK_STATUS = 101;
	private static final byte SPORE_CHARGE_STATUS = 102;
	private static final byte DEFENSIVE_SPORE_STATUS = 103;

	/**
	 * Animation lengths are client-side counters set by status bytes. The cast, cooldown and
	 * duration values below are server-side tick counts or offsets from world time.
	 */
	private static final int LIFE_DRAIN_ANIMATION_TICKS = 18;
	private static final int SPORE_ANIMATION_TICKS = 24;
	private static final int SPORE_CHARGE_ANIMATION_TICKS = 20;
	private static final int SPORE_VISUAL_TICKS = 14;
	private static final int SPORE_CAST_TICKS = 20;
	private static final int LIFE_DRAIN_CAST_TICKS = 10;
	private static final int SPORE_COOLDOWN_TICKS = 100;
	private static final int LIFE_DRAIN_DELAY_TICKS = 24;
	private static final int LIFE_DRAIN_COOLDOWN_TICKS = 30;
	private static final int DEFENSIVE_DRAIN_DURATION_TICKS = 200;
	private static final int DEFENSIVE_SPORE_COOLDOWN_TICKS = 500;
	/**
	 * Distances are in blocks. The spore range and the defensive radius grow with the scale
	 * attribute; the life-drain range does not.
	 */
	private static final double BASE_SPORE_RANGE = 8.5D;
	private static final double LIFE_DRAIN_RANGE = 22.0D;
	private static final double BASE_DEFENSIVE_SPORE_RADIUS = 5.25D;
	/**
	 * A living entity is in the cone when the cosine of its angle from the cone axis is at least
	 * 0.78, which is roughly within 38.7 degrees of the axis.
	 */
	private static final double SPORE_CONE_DOT = 0.78D;
	private static final double BASE_MAX_HEALTH = 20.0D;
	/**
	 * Each landed drain adds to the base values. After 5 drains, max health is 20 + 5×4 = 40 and
	 * scale is 1 + 5×0.045 = 1.225.
	 */
	private static final double HEALTH_GAIN_PER_DRAIN = 4.0D;
	private static final double SCALE_GAIN_PER_DRAIN = 0.045D;
	/**
	 * Tinted effect particles, with colour given as red, green and blue fractions.
	 */
	private static final class_9381 SPORE_GREEN = class_9381.method_58255(class_2398.field_11226, 0.20F, 0.86F, 0.16F);
	private static final class_9381 SPORE_DARK_GREEN = class_9381.method_58255(class_2398.field_11226, 0.08F, 0.48F, 0.06F);
	private static final class_9381 LIFE_DRAIN_GREEN = class_9381.method_58255(class_2398.field_11226, 0.12F, 1.0F, 0.18F);

	/**
	 * The mark from a spore hit lasts until sporedTargetUntil, an absolute world time 400 ticks
	 * after the hit.
	 */
	@Nullable
	private UUID sporedTargetUuid;
	private long sporedTargetUntil;
	@Nullable
	private UUID defensiveTargetUuid;
	private long defensiveTargetUntil;
	/**
	 * Absolute world times at which each ability becomes usable again.
	 */
	private long nextSporeTime;
	private long nextLifeDrainTime;
	private long nextDefensiveSporeTime;
	@Nullable
	private UUID pendingDefensiveSporeAttackerUuid;
	private boolean pendingDefensiveSporeBurst;
	/**
	 * Set by the first landed drain and saved to NBT. While it is set, the mob is kept persistent.
	 */
	private boolean hasGrown;
	/**
	 * Client-visible animation countdowns, decremented once per tick on both sides.
	 */
	private int lifeDrainAnimationTicks;
	private int sporeAnimationTicks;
	private int sporeChargeAnimationTicks;
	/**
	 * A cast is active while its counter is above zero. The target is kept only as a UUID and is
	 * looked up again each tick, so a target that unloads or dies cancels the cast.
	 */
	private int sporeCastTicks;
	@Nullable
	private UUID sporeCastTargetUuid;
	private class_243 sporeCastDirection = class_243.field_1353;
	private int lifeDrainCastTicks;
	@Nullable
	private UUID lifeDrainCastTargetUuid;
	/**
	 * Cone position, direction and range are copied at release, so the wave keeps flying along a
	 * fixed line even if the mushroom moves or turns.
	 */
	private int sporeVisualTicks;
	private class_243 sporeVisualOrigin = class_243.field_1353;
	private class_243 sporeVisualDirection = class_243.field_1353;
	private double sporeVisualRange;

	public EvilMushroomEntity(class_1299<? extends EvilMushroomEntity> entityType, class_1937 world) {
		super(entityType, world);
		// Experience reward on death.
		this.field_6194 = 7;
	}

	/**
	 * Health starts at 20 and scale starts at 1. Both base values rise in
	 * onSuccessfulLifeDrainHit.
	 */
	public static class_5132.class_5133 createEvilMushroomAttributes() {
		return class_1588.method_26918()
			.method_26868(class_5134.field_23716, BASE_MAX_HEALTH)
			.method_26868(class_5134.field_23719, 0.24D)
			.method_26868(class_5134.field_23721, 2.0D)
			.method_26868(class_5134.field_23717, 32.0D)
			.method_26868(class_5134.field_23724, 2.0D)
			.method_26868(class_5134.field_47760, 1.0D);
	}

	/**
	 * Needs air at the spawn block and the block above it, and a solid block below. It also has to
	 * pass the standard hostile-mob light check.
	 */
	public static boolean canEvilMushroomSpawn(class_1299<EvilMushroomEntity> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
		return world.method_8320(pos).method_26215()
			&& world.method_8320(pos.method_10084()).method_26215()
			&& world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074())
			&& class_1588.method_20680(type, world, spawnReason, pos, random);
	}

	@Override
	protected void method_5959() {
		// Lower numbers win. Swimming and the ambush goal come before wandering and looking
		// around, and the ambush goal takes over movement and look while it runs.
		this.field_6201.method_6277(0, new class_1347(this));
		this.field_6201.method_6277(1, new AmbushSporeAttackGoal(this));
		this.field_6201.method_6277(7, new class_1394(this, 0.7D));
		this.field_6201.method_6277(8, new class_1376(this));
		// A mob that is hit retaliates first, and otherwise it targets players in sight.
		this.field_6185.method_6277(1, new class_1399(this));
		this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
	}

	@Override
	public void method_5773() {
		super.method_5773();

		// These decrement before the side check, so the counters set by method_5711 on the client
		// also run down.
		if (this.lifeDrainAnimationTicks > 0) {
			this.lifeDrainAnimationTicks--;
		}
		if (this.sporeAnimationTicks > 0) {
			this.sporeAnimationTicks--;
		}
		if (this.sporeChargeAnimationTicks > 0) {
			this.sporeChargeAnimationTicks--;
		}
		// Everything below runs only on the server.
		if (this.method_37908().field_9236 || !(this.method_37908() instanceof class_3218 serverWorld)) {
			return;
		}

		ModTargeting.clearInvalidCreativeTarget(this);
		// The order matters. A burst queued by damage fires first. The spore and drain casts
		// advance before tickDefensiveLifeDrain, so isAttackCasting reflects this tick's state
		// when a new drain is considered. The visual runs last, after a cone may have just been
		// released.
		this.tickPendingDefensiveSporeBurst(serverWorld);
		this.tickSporeCast(serverWorld);
		this.tickLifeDrainCast(serverWorld);
		this.tickDefensiveLifeDrain(serverWorld);
		this.tickSporeVisual(serverWorld);

		// Re-applied every tick so a grown mushroom stays persistent.
		if (this.hasGrown) {
			this.method_5971();
		}
	}

	@Override
	public boolean method_5643(class_1282 source, float amount) {
		// Nothing below runs when the hit was rejected, such as blocked or invulnerable damage.
		boolean damaged = super.method_5643(source, amount);
		if (damaged && !this.method_37908().field_9236 && this.method_37908() instanceof class_3218 serverWorld) {
			class_1297 attacker = source.method_5529();
			if (attacker instanceof class_1309 livingAttacker
				&& livingAttacker != this
				&& livingAttacker.method_5805()
				&& !ModTargeting.isInvalidCreativeTarget(livingAttacker)) {
				long time = serverWorld.method_8510();
				// The burst itself is released on the next server tick
				if (time >= this.nextDefensiveSporeTime && !this.pendingDefensiveSporeBurst) {
					this.pendingDefensiveSporeAttackerUuid = livingAttacker.method_5667();
					this.pendingDefensiveSporeBurst = true;
					this.nextDefensiveSporeTime = time + DEFENSIVE_SPORE_COOLDOWN_TICKS;
				}
				// The attacker is marked for draining on every qualifying hit, whether or not a
				// burst was queued.
				this.defensiveTargetUuid = livingAttacker.method_5667();
				this.defensiveTargetUntil = time + DEFENSIVE_DRAIN_DURATION_TICKS;
				// This can bring the next drain forward but never pushes it back. For example,
				// with nextLifeDrainTime 1000 and time 900, the new value is 908.
				this.nextLifeDrainTime = Math.min(this.nextLifeDrainTime, time + 8L);
				this.method_5980(livingAttacker);
			}
		}
		return damaged;
	}

	@Override
	public void method_5652(class_2487 nbt) {
		super.method_5652(nbt);
		// Only these two fields are written here. A missing key reads back as false or 0, so an
		// old save starts with the defensive burst ready.
		nbt.method_10556("HasGrown", this.hasGrown);
		nbt.method_10544("NextDefensiveSporeTime", this.nextDefensiveSporeTime);
	}

	@Override
	public void method_5749(class_2487 nbt) {
		super.method_5749(nbt);
		this.hasGrown = nbt.method_10577("HasGrown");
		this.nextDefensiveSporeTime = nbt.method_10537("NextDefensiveSporeTime");
		// Restores persistence right after load instead of waiting for the next tick.
		if (this.hasGrown) {
			this.method_5971();
		}
	}

	@Override
	public void method_5711(byte status) {
		// Client side: each status restarts one animation counter. The defensive burst reuses the
		// spore animation.
		if (status == LIFE_DRAIN_CAST_STATUS) {
			this.lifeDrainAnimationTicks = LIFE_DRAIN_ANIMATION_TICKS;
			return;
		}
		if (status == SPORE_ATTACK_STATUS) {
			this.sporeAnimationTicks = SPORE_ANIMATION_TICKS;
			return;
		}
		if (status == SPORE_CHARGE_STATUS) {
			this.sporeChargeAnimationTicks = SPORE_CHARGE_ANIMATION_TICKS;
			return;
		}
		if (status == DEFENSIVE_SPORE_STATUS) {
			this.sporeAnimationTicks = SPORE_ANIMATION_TICKS;
			return;
		}
		super.method_5711(status);
	}

	/**
	 * Follows a sine arch that is 0 at the start and end and 1 halfway through. With 9 of 18 ticks
	 * left, elapsed is 0.5 and sin(0.5π) = 1.
	 */
	public float getLifeDrainAnimationProgress() {
		if (this.lifeDrainAnimationTicks <= 0) {
			return 0.0F;
		}
		float elapsed = 1.0F - (this.lifeDrainAnimationTicks / (float) LIFE_DRAIN_ANIMATION_TICKS);
		return class_3532.method_15374(elapsed * (float) Math.PI);
	}

	public float getSporeAnimationProgress() {
		if (this.sporeAnimationTicks <= 0) {
			return 0.0F;
		}
		float elapsed = 1.0F - (this.sporeAnimationTicks / (float) SPORE_ANIMATION_TICKS);
		return class_3532.method_15374(elapsed * (float) Math.PI);
	}

	/**
	 * Rises in a straight line rather than an arch. With 10 of 20 ticks left it returns 0.5, and
	 * it drops to 0 once the counter expires.
	 */
	public float getSporePreparationAnimationProgress() {
		if (this.sporeChargeAnimationTicks <= 0) {
			return 0.0F;
		}
		return 1.0F - (this.sporeChargeAnimationTicks / (float) SPORE_CHARGE_ANIMATION_TICKS);
	}

	/**
	 * Needs the cooldown to have passed and no cast in progress, so the spore and drain casts
	 * never overlap.
	 */
	private boolean canUseSpore() {
		return this.method_37908().method_8510() >= this.nextSporeTime && !this.isAttackCasting();
	}

	/**
	 * Scale is floored at 1. At scale 1 the range is 8.5 blocks; after 10 drains, at scale 1.45,
	 * it is 12.325.
	 */
	public double getSporeRange() {
		double scale = Math.max(1.0D, this.method_45325(class_5134.field_47760));
		return BASE_SPORE_RANGE * scale;
	}

	private boolean isAttackCasting() {
		return this.sporeCastTicks > 0 || this.lifeDrainCastTicks > 0;
	}

	/**
	 * The ranged-attack entry point. It ignores pullProgress and discards whether the cast
	 * actually started.
	 */
	@Override
	public void method_7105(class_1309 target, float pullProgress) {
		this.beginSporeCast(target);
	}

	/**
	 * Returns false without changing any state when a check fails. It aims at 55% of the target's
	 * height and rejects a target sitting almost exactly at the origin. The cooldown is charged
	 * when the cast starts, so a cancelled cast still costs the full 100 ticks.
	 */
	private boolean beginSporeCast(class_1309 target) {
		if (!(this.method_37908() instanceof class_3218 serverWorld)
			|| !this.canUseSpore()
			|| !target.method_5805()
			|| ModTargeting.isInvalidCreativeTarget(target)) {
			return false;
		}

		class_243 origin = this.getSporeOrigin();
		class_243 targetPoint = new class_243(target.method_23317(), target.method_23323(0.55D), target.method_23321());
		class_243 direction = targetPoint.method_1020(origin);
		if (direction.method_1027() < 0.001D) {
			return false;
		}

		this.nextSporeTime = serverWorld.method_8510() + SPORE_COOLDOWN_TICKS;
		this.sporeCastTicks = SPORE_CAST_TICKS;
		this.sporeCastTargetUuid = target.method_5667();
		this.sporeCastDirection = direction.method_1029();
		// Stops moving, stands up and tells clients to play the charge animation.
		this.method_5942().method_6340();
		this.method_18380(class_4050.field_18076);
		serverWorld.method_8421(this, SPORE_CHARGE_STATUS);
		this.method_5783(class_3417.field_14736, 0.52F, 1.25F);
		return true;
	}

	private void tickSporeCast(class_3218 world) {
		if (this.sporeCastTicks <= 0 || this.sporeCastTargetUuid == null) {
			return;
		}

		class_1297 entity = world.method_14190(this.sporeCastTargetUuid);
		// Cancels when the target is gone, dead, rejected by ModTargeting, or farther than
		// range×√1.35, which is about 1.16×range (9.9 blocks at range 8.5). The spore cast, unlike
		// the drain cast, does not cancel on lost line of sight.
		if (!(entity instanceof class_1309 target) || !target.method_5805() || ModTargeting.isInvalidCreativeTarget(target)
			|| this.method_5858(target) > this.getSporeRange() * this.getSporeRange() * 1.35D) {
			this.cancelSporeCast();
			return;
		}

		this.method_5942().method_6340();
		this.method_5988().method_6226(target, 70.0F, 55.0F);

		// Re-aims every tick so the cone follows a target that moves during the charge. A
		// near-zero offset keeps the previous direction.
		class_243 origin = this.getSporeOrigin();
		class_243 targetPoint = new class_243(target.method_23317(), target.method_23323(0.55D), target.method_23321());
		class_243 direction = targetPoint.method_1020(origin);
		if (direction.method_1027() > 0.001D) {
			this.sporeCastDirection = direction.method_1029();
		}

		// With a 20-tick cast this fires when the counter is 20, 16, 12, 8 and 4, giving five
		// puffs.
		if (this.sporeCastTicks % 4 == 0) {
			this.spawnSporeChargeParticles(world);
		}

		// The counter drops before the check, so the cone is released on the 20th call after the
		// cast began.
		this.sporeCastTicks--;
		if (this.sporeCastTicks <= 0) {
			this.releaseSporeCone(world, target);
			this.sporeCastTargetUuid = null;
		}
	}

	/**
	 * The cooldown set when the cast began is not refunded.
	 */
	private void cancelSporeCast() {
		this.sporeCastTicks = 0;
		this.sporeCastTargetUuid = null;
		this.sporeCastDirection = class_243.field_1353;
	}

	private void spawnSporeChargeParticles(class_3218 world) {
		class_243 origin = this.getSporeOrigin();
		double scale = Math.max(1.0D, this.method_45325(class_5134.field_47760));
		world.method_14199(SPORE_GREEN, origin.field_1352, origin.field_1351 + 0.12D * scale, origin.field_1350, 2, 0.18D * scale, 0.10D * scale, 0.18D * scale, 0.004D);
	}

	/**
	 * Hits every valid living entity in the cone, not just the target. Only a hit on the target
	 * marks it for draining.
	 */
	private void releaseSporeCone(class_3218 world, class_1309 target) {
		double sporeRange = this.getSporeRange();
		class_243 origin = this.getSporeOrigin();
		// If no aim direction was stored, it aims at the target's eyes instead.
		class_243 forward = this.sporeCastDirection.method_1027() < 0.001D ? target.method_33571().method_1020(origin).method_1029() : this.sporeCastDirection;
		this.sporeVisualOrigin = origin;
		this.sporeVisualDirection = forward;
		this.sporeVisualRange = sporeRange;
		this.sporeVisualTicks = SPORE_VISUAL_TICKS;
		// The first wave ring is drawn immediately at progress 0; tickSporeVisual draws the rest
		// as it counts down.
		this.spawnSporeWaveParticles(world, 0.0D);
		world.method_8421(this, SPORE_ATTACK_STATUS);

		// A small upward hop, applied only when on the ground, so it does not stack while
		// airborne.
		if (this.method_24828()) {
			class_243 velocity = this.method_18798();
			this.method_18800(velocity.field_1352, 0.32D, velocity.field_1350);
		}

		boolean mainTargetHit = false;
		// The expanded box only pre-filters candidates. The squared-distance test then trims them
		// to a sphere of radius sporeRange around the spore origin.
		class_238 hitBox = this.method_5829().method_1014(sporeRange);
		for (class_1309 living : world.method_8390(class_1309.class, hitBox, candidate -> candidate.method_5805()
			&& candidate != this
			&& !ModTargeting.isInvalidCreativeTarget(candidate))) {
			class_243 toTarget = new class_243(living.method_23317() - origin.field_1352, living.method_23323(0.55D) - origin.field_1351, living.method_23321() - origin.field_1350);
			double distanceSquared = toTarget.method_1027();
			// Entities within 0.1 blocks of the origin are skipped, because normalising that
			// offset would give an unreliable cone test.
			if (distanceSquared > sporeRange * sporeRange || distanceSquared < 0.01D) {
				continue;
			}

			// Only entities inside the cone in front of the mushroom are hit
			double dot = forward.method_1026(toTarget.method_1029());
			// A candidate in the cone is still skipped without line of sight.
			if (dot < SPORE_CONE_DOT || !this.method_5985().method_6369(living)) {
				continue;
			}

			SporeEffectManager.apply(world, living, this);
			if (living == target) {
				mainTargetHit = true;
			}
		}

		// The target stays marked for 400 ticks. The next drain waits at least 24 ticks, and
		// Math.max means an already later time is kept.
		if (mainTargetHit) {
			this.sporedTargetUuid = target.method_5667();
			this.sporedTargetUntil = world.method_8510() + 400L;
			this.nextLifeDrainTime = Math.max(this.nextLifeDrainTime, world.method_8510() + LIFE_DRAIN_DELAY_TICKS);
		}
		this.method_6104(class_1268.field_5808);
		this.method_5783(class_3417.field_15067, 0.78F, 0.82F + this.field_5974.method_43057() * 0.12F);
		// Clears the aim so a new cast starts from a fresh direction.
		this.sporeCastDirection = class_243.field_1353;
	}

	private void tickPendingDefensiveSporeBurst(class_3218 world) {
		if (!this.pendingDefensiveSporeBurst) {
			return;
		}

		// The pending flags are cleared before any check, so a queued burst fires at most once and
		// is simply dropped if the attacker has vanished or the mushroom has died.
		UUID attackerUuid = this.pendingDefensiveSporeAttackerUuid;
		this.pendingDefensiveSporeBurst = false;
		this.pendingDefensiveSporeAttackerUuid = null;
		if (attackerUuid == null || !this.method_5805()) {
			return;
		}

		class_1297 entity = world.method_14190(attackerUuid);
		if (entity instanceof class_1309 attacker && attacker.method_5805() && attacker != this
			&& !ModTargeting.isInvalidCreativeTarget(attacker)) {
			this.releaseDefensiveSporeBurst(world, attacker);
		}
	}

	private void releaseDefensiveSporeBurst(class_3218 world, class_1309 attacker) {
		double scale = Math.max(1.0D, this.method_45325(class_5134.field_47760));
		// Scale is clamped to the range 1 to 2.4. At scale 1 the radius is 5.25 blocks; at scale 3
		// it is capped at 5.25×2.4 = 12.6.
		double radius = BASE_DEFENSIVE_SPORE_RADIUS * class_3532.method_15350(scale, 1.0D, 2.4D);
		class_238 area = this.method_5829().method_1014(radius);
		boolean attackerHit = false;
		for (class_1309 living : world.method_8390(class_1309.class, area, candidate -> candidate.method_5805()
			&& candidate != this
			&& !ModTargeting.isInvalidCreativeTarget(candidate))) {
			// Unlike the cone, the burst hits in every direction. Distance is measured from the
			// mushroom's position, and line of sight is still required.
			if (this.method_5858(living) > radius * radius || !this.method_5985().method_6369(living)) {
				continue;
			}
			SporeEffectManager.apply(world, living, this);
			if (living == attacker) {
				attackerHit = true;
			}
		}

		// A burst marks the attacker but, unlike the cone, does not delay the next drain.
		if (attackerHit) {
			this.sporedTargetUuid = attacker.method_5667();
			this.sporedTargetUntil = world.method_8510() + 400L;
		}

		class_243 center = new class_243(this.method_23317(), this.method_23323(0.46D), this.method_23321());
		// Draws three rings at 0.34, 0.64 and 0.94 of the radius, with 12, 16 and 20 points (48
		// particles). Each ring is raised and rotated a little further than the one before.
		for (int ring = 0; ring < 3; ring++) {
			double ringRadius = radius * (0.34D + ring * 0.30D);
			int points = 12 + ring * 4;
			for (int point = 0; point < points; point++) {
				double angle = point * 6.2831855F / points + ring * 0.2D;
				double x = center.field_1352 + Math.cos(angle) * ringRadius;
				double z = center.field_1350 + Math.sin(angle) * ringRadius;
				world.method_14199(ring == 1 ? SPORE_DARK_GREEN : SPORE_GREEN, x, center.field_1351 + ring * 0.10D, z, 1, 0.015D, 0.06D, 0.015D, 0.004D);
			}
		}

		world.method_8421(this, DEFENSIVE_SPORE_STATUS);
		this.method_6104(class_1268.field_5808);
		this.method_5783(class_3417.field_15067, 0.9F, 0.68F + this.field_5974.method_43057() * 0.10F);
	}

	private class_243 getSporeOrigin() {
		// The spores come from 72% of the mushroom's height, which scales with its size.
		return new class_243(this.method_23317(), this.method_23323(0.72D), this.method_23321());
	}

	/**
	 * A target counts as marked if either the spore mark or the defensive mark matches its UUID
	 * and has not expired. Expiry is inclusive of the end tick.
	 */
	private boolean isMarkedForLifeDrain(class_1309 target) {
		long time = this.method_37908().method_8510();
		boolean spored = this.sporedTargetUuid != null && this.sporedTargetUuid.equals(target.method_5667()) && time <= this.sporedTargetUntil;
		boolean defensive = this.defensiveTargetUuid != null && this.defensiveTargetUuid.equals(target.method_5667()) && time <= this.defensiveTargetUntil;
		return spored || defensive;
	}

	/**
	 * Needs a mark, an elapsed cooldown, no active cast, a living target that passes ModTargeting,
	 * a distance within 22 blocks, and line of sight.
	 */
	private boolean canLifeDrain(class_1309 target) {
		return this.isMarkedForLifeDrain(target)
			&& this.method_37908().method_8510() >= this.nextLifeDrainTime
			&& !this.isAttackCasting()
			&& target.method_5805()
			&& !ModTargeting.isInvalidCreativeTarget(target)
			&& this.method_5858(target) <= LIFE_DRAIN_RANGE * LIFE_DRAIN_RANGE
			&& this.method_5985().method_6369(target);
	}

	/**
	 * Starts a 10-tick wind-up. The drain cooldown is set only when the orb launches, so a
	 * cancelled wind-up costs no cooldown.
	 */
	private boolean beginLifeDrainCast(class_1309 target) {
		if (!(this.method_37908() instanceof class_3218 serverWorld) || !this.canLifeDrain(target)) {
			return false;
		}

		this.lifeDrainCastTicks = LIFE_DRAIN_CAST_TICKS;
		this.lifeDrainCastTargetUuid = target.method_5667();
		this.method_5942().method_6340();
		this.method_18380(class_4050.field_18076);
		serverWorld.method_8421(this, LIFE_DRAIN_CAST_STATUS);
		this.method_5783(class_3417.field_14908, 0.78F, 0.76F + this.field_5974.method_43057() * 0.08F);
		return true;
	}

	private void tickLifeDrainCast(class_3218 world) {
		if (this.lifeDrainCastTicks <= 0 || this.lifeDrainCastTargetUuid == null) {
			return;
		}

		class_1297 entity = world.method_14190(this.lifeDrainCastTargetUuid);
		// Cancels on death, a ModTargeting rejection, leaving the 22-block range, or lost line of
		// sight.
		if (!(entity instanceof class_1309 target) || !target.method_5805() || ModTargeting.isInvalidCreativeTarget(target)
			|| this.method_5858(target) > LIFE_DRAIN_RANGE * LIFE_DRAIN_RANGE
			|| !this.method_5985().method_6369(target)) {
			this.cancelLifeDrainCast();
			return;
		}

		this.method_5942().method_6340();
		this.method_5988().method_6226(target, 75.0F, 60.0F);
		// The counter runs 10, 8, 6, 4, 2, giving five particles from just in front of the eyes.
		if (this.lifeDrainCastTicks % 2 == 0) {
			class_243 origin = this.method_33571().method_1019(this.method_5828(1.0F).method_1021(0.28D));
			world.method_14199(LIFE_DRAIN_GREEN, origin.field_1352, origin.field_1351 - 0.08D, origin.field_1350, 1, 0.10D, 0.08D, 0.10D, 0.003D);
		}

		this.lifeDrainCastTicks--;
		if (this.lifeDrainCastTicks <= 0) {
			// The counter drops first, so the orb launches on the 10th tick of the cast.
			this.launchLifeDrainOrb(world, target);
			this.lifeDrainCastTargetUuid = null;
		}
	}

	private void cancelLifeDrainCast() {
		this.lifeDrainCastTicks = 0;
		this.lifeDrainCastTargetUuid = null;
	}

	/**
	 * The 30-tick cooldown counts from the launch, not from the start of the cast.
	 */
	private void launchLifeDrainOrb(class_3218 world, class_1309 target) {
		LifeDrainOrbEntity orb = new LifeDrainOrbEntity(world, this, target);
		world.method_8649(orb);
		this.nextLifeDrainTime = world.method_8510() + LIFE_DRAIN_COOLDOWN_TICKS;
		this.method_6104(class_1268.field_5808);
		this.method_5783(class_3417.field_14858, 0.9F, 0.72F + this.field_5974.method_43057() * 0.08F);
	}

	/**
	 * Callers report a landed drain here; it does nothing on the client. Each call raises base max
	 * health by 4 and base scale by 0.045, with no cap in this method. For example, 20 and 1.0
	 * become 24 and 1.045.
	 */
	public void onSuccessfulLifeDrainHit(class_1309 victim) {
		if (this.method_37908().field_9236) {
			return;
		}

		class_1324 maxHealth = this.method_5996(class_5134.field_23716);
		class_1324 scale = this.method_5996(class_5134.field_47760);
		if (maxHealth != null) {
			maxHealth.method_6192(maxHealth.method_6201() + HEALTH_GAIN_PER_DRAIN);
		}
		if (scale != null) {
			scale.method_6192(scale.method_6201() + SCALE_GAIN_PER_DRAIN);
			// Recomputes the entity's dimensions so its bounding box matches the new scale.
			this.method_18382();
		}

		this.hasGrown = true;
		// Marks the mob persistent and restores 4 health.
		this.method_5971();
		this.method_6025(4.0F);
	}

	/**
	 * Clears the mark once it expires or the attacker is missing or dead. Otherwise it tries a
	 * drain every tick, so a marked attacker can be drained even when the ambush goal is not
	 * running.
	 */
	private void tickDefensiveLifeDrain(class_3218 world) {
		if (this.defensiveTargetUuid == null) {
			return;
		}

		long time = world.method_8510();
		if (time > this.defensiveTargetUntil) {
			this.defensiveTargetUuid = null;
			return;
		}

		class_1297 entity = world.method_14190(this.defensiveTargetUuid);
		if (!(entity instanceof class_1309 target) || !target.method_5805()) {
			this.defensiveTargetUuid = null;
			return;
		}

		if (this.canLifeDrain(target)) {
			this.beginLifeDrainCast(target);
		}
	}

	private void tickSporeVisual(class_3218 world) {
		if (this.sporeVisualTicks <= 0 || this.sporeVisualDirection.method_1027() < 0.001D) {
			return;
		}

		// Draws on even elapsed ticks 0 to 12, giving progress 0, 1/6 … 1. The release tick's ring
		// at progress 0 is therefore drawn a second time here.
		int elapsed = SPORE_VISUAL_TICKS - this.sporeVisualTicks;
		if ((elapsed & 1) == 0) {
			double progress = class_3532.method_15350(elapsed / 12.0D, 0.0D, 1.0D);
			this.spawnSporeWaveParticles(world, progress);
		}
		this.sporeVisualTicks--;
	}

	/**
	 * Builds right and up axes perpendicular to the cone direction and draws two rings around it.
	 * The second ring trails the first by 0.1 progress.
	 */
	private void spawnSporeWaveParticles(class_3218 world, double progress) {
		class_243 forward = this.sporeVisualDirection;
		// Pick a reference axis that is not parallel to the cone direction
		class_243 upReference = Math.abs(forward.field_1351) > 0.92D ? new class_243(1.0D, 0.0D, 0.0D) : new class_243(0.0D, 1.0D, 0.0D);
		// For forward (0,0,1) and reference (0,1,0), right is (−1,0,0) and up is (0,1,0).
		class_243 right = forward.method_1036(upReference).method_1029();
		class_243 up = right.method_1036(forward).method_1029();

		for (int ring = 0; ring < 2; ring++) {
			double ringProgress = Math.max(0.0D, progress - ring * 0.10D);
			// The ring travels from 0.38 blocks out to the full range, and its radius widens with
			// distance. At 8.5 blocks the radius is 0.14 + 0.43×8.5 ≈ 3.8.
			double distance = 0.38D + ringProgress * Math.max(0.0D, this.sporeVisualRange - 0.38D);
			double radius = 0.14D + distance * 0.43D;
			class_243 center = this.sporeVisualOrigin.method_1019(forward.method_1021(distance));
			int points = ring == 0 ? 12 : 6;
			for (int point = 0; point < points; point++) {
				// The ring turns as progress grows, and the trailing ring is offset, so points do
				// not line up from one draw to the next.
				double angle = point * 6.2831855F / points + progress * 1.4D + ring * 0.18D;
				class_243 edge = right.method_1021(Math.cos(angle) * radius).method_1019(up.method_1021(Math.sin(angle) * radius));
				class_243 particle = center.method_1019(edge);
				world.method_14199(ring == 0 ? SPORE_GREEN : SPORE_DARK_GREEN, particle.field_1352, particle.field_1351, particle.field_1350, 1, 0.002D, 0.002D, 0.002D, 0.0D);
			}
		}
	}

	@Nullable
	@Override
	protected class_3414 method_5994() {
		return class_3417.field_14786;
	}

	@Override
	protected class_3414 method_6011(class_1282 source) {
		return class_3417.field_14593;
	}

	@Override
	protected class_3414 method_6002() {
		return class_3417.field_14673;
	}

	@Override
	protected void method_5712(class_2338 pos, class_2680 state) {
		this.method_5783(class_3417.field_15084, 0.12F, 0.72F + this.field_5974.method_43057() * 0.08F);
	}

	/**
	 * Holds the movement and look controls while it runs. It flanks behind the target's view and
	 * attacks only when it can catch the target off guard.
	 */
	private static final class AmbushSporeAttackGoal extends class_1352 {
		private static final double MAX_TARGET_DISTANCE_SQUARED = 32.0D * 32.0D;
		/**
		 * Counts as being watched when the target's look is within roughly 40.5 degrees of the
		 * mushroom, because acos(0.76) ≈ 40.5°.
		 */
		private static final double PLAYER_LOOK_DOT = 0.76D;
		private final EvilMushroomEntity mushroom;
		@Nullable
		private class_1309 target;
		private int attackCooldown;
		private int repathCooldown;
		private int retreatTicks;
		private int flankSide;

		private AmbushSporeAttackGoal(EvilMushroomEntity mushroom) {
			this.mushroom = mushroom;
			this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
		}

		@Override
		public boolean method_6264() {
			class_1309 currentTarget = this.mushroom.method_5968();
			if (currentTarget == null || !currentTarget.method_5805() || ModTargeting.isInvalidCreativeTarget(currentTarget)) {
				return false;
			}
			this.target = currentTarget;
			return true;
		}

		@Override
		public boolean method_6266() {
			return this.target != null
				&& this.target.method_5805()
				&& !ModTargeting.isInvalidCreativeTarget(this.target)
				&& this.mushroom.method_5858(this.target) <= MAX_TARGET_DISTANCE_SQUARED;
		}

		@Override
		public void method_6269() {
			this.attackCooldown = 10 + this.mushroom.method_59922().method_43048(15);
			this.repathCooldown = 0;
			this.retreatTicks = 0;
			this.flankSide = this.mushroom.method_59922().method_43056() ? 1 : -1;
			this.mushroom.method_18380(class_4050.field_18081);
		}

		@Override
		public void method_6270() {
			this.target = null;
			this.mushroom.method_5942().method_6340();
			this.mushroom.method_5728(false);
			this.mushroom.method_18380(class_4050.field_18076);
		}

		@Override
		public boolean method_38846() {
			return true;
		}

		@Override
		public void method_6268() {
			class_1309 livingTarget = this.target;
			if (livingTarget == null) {
				return;
			}

			this.mushroom.method_5988().method_6226(livingTarget, 55.0F, 45.0F);
			// While a cast is in progress the mob stays still and upright; the cast itself is
			// driven by the entity's tick.
			if (this.mushroom.isAttackCasting()) {
				this.mushroom.method_5942().method_6340();
				this.mushroom.method_5728(false);
				this.mushroom.method_18380(class_4050.field_18076);
				return;
			}

			double distanceSquared = this.mushroom.method_5858(livingTarget);
			boolean canSee = this.mushroom.method_5985().method_6369(livingTarget);
			boolean targetLooking = isTargetLookingAtMushroom(livingTarget, this.mushroom);
			boolean lifeDrainReady = this.mushroom.canLifeDrain(livingTarget);
			boolean sporeReady = this.mushroom.canUseSpore();
			double sporeRange = this.mushroom.getSporeRange();
			// When a drain is ready the usable range stretches to 22 blocks; otherwise the spore
			// range applies.
			double attackRangeSquared = lifeDrainReady ? LIFE_DRAIN_RANGE * LIFE_DRAIN_RANGE : sporeRange * sporeRange;

			if (this.attackCooldown > 0) {
				this.attackCooldown--;
			}
			if (this.retreatTicks > 0) {
				this.retreatTicks--;
			}

			// Sneak around the target while retreating, out of range, or being watched from afar
			boolean mustFlank = this.retreatTicks > 0
				|| distanceSquared > attackRangeSquared
				|| (!lifeDrainReady && targetLooking && distanceSquared > 3.2D * 3.2D);

			if (mustFlank) {
				this.mushroom.method_18380(class_4050.field_18081);
				this.mushroom.method_5728(true);
				if (--this.repathCooldown <= 0) {
					this.repathCooldown = 8 + this.mushroom.method_59922().method_43048(7);
					class_243 ambushPoint = getAmbushPoint(livingTarget, this.flankSide, this.retreatTicks > 0);
					this.mushroom.method_5942().method_6337(ambushPoint.field_1352, ambushPoint.field_1351, ambushPoint.field_1350, this.retreatTicks > 0 ? 1.18D : 1.04D);
				}
			} else {
				this.mushroom.method_5942().method_6340();
				this.mushroom.method_5728(false);
				this.mushroom.method_18380(class_4050.field_18076);
			}

			// An attack needs surprise: a ready drain, the target looking away, or a distance
			// within 3.2 blocks.
			boolean surpriseOpening = lifeDrainReady || !targetLooking || distanceSquared <= 3.2D * 3.2D;
			if (this.attackCooldown <= 0 && canSee && distanceSquared <= attackRangeSquared && surpriseOpening && (lifeDrainReady || sporeReady)) {
				this.mushroom.method_5942().method_6340();
				this.mushroom.method_18380(class_4050.field_18076);
				// A drain takes priority. If it does not start, a spore cast is tried. Each
				// successful start sets its own cooldown and retreat time.
				if (lifeDrainReady && this.mushroom.beginLifeDrainCast(livingTarget)) {
					this.attackCooldown = 40;
					this.retreatTicks = 20;
				} else if (this.mushroom.beginSporeCast(livingTarget)) {
					this.attackCooldown = 44;
					this.retreatTicks = 34;
				}
				// The flank side flips after every attempt, even when neither cast started.
				this.flankSide = -this.flankSide;
			}
		}

		private static boolean isTargetLookingAtMushroom(class_1309 target, EvilMushroomEntity mushroom) {
			class_243 toMushroom = mushroom.method_33571().method_1020(target.method_33571());
			// A target at the mushroom's exact eye position counts as looking at it.
			if (toMushroom.method_1027() < 0.00001D) {
				return true;
			}
			class_243 look = target.method_5828(1.0F).method_1029();
			return look.method_1026(toMushroom.method_1029()) > PLAYER_LOOK_DOT && target.method_6057(mushroom);
		}

		/**
		 * Picks a point behind and to one side of the target's horizontal view. If the target
		 * looks along +x with flankSide 1 and is not retreating, the point is the target's
		 * position plus (−3.8, 0, 2.7). A straight up or down look falls back to +z.
		 */
		private static class_243 getAmbushPoint(class_1309 target, int flankSide, boolean retreating) {
			class_243 look = target.method_5828(1.0F);
			class_243 horizontalLook = new class_243(look.field_1352, 0.0D, look.field_1350);
			if (horizontalLook.method_1027() < 0.00001D) {
				horizontalLook = new class_243(0.0D, 0.0D, 1.0D);
			} else {
				horizontalLook = horizontalLook.method_1029();
			}
			class_243 side = new class_243(-horizontalLook.field_1350, 0.0D, horizontalLook.field_1352).method_1021(flankSide * (retreating ? 3.8D : 2.7D));
			class_243 behind = horizontalLook.method_1021(retreating ? -5.5D : -3.8D);
			return target.method_19538().method_1019(behind).method_1019(side);
		}
	}
}
