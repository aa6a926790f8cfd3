/*
 * Runs a water-bound hostile creature's behavior from its per-tick override. On the server,
 * tickServerAi counts down the timers and then runs a single mode per tick in a fixed priority:
 * stranded on land, food hunting while recovering health, coast escape, evasion, circling after a
 * bite, calm wandering, or chasing and biting a target. Each mode except the stranded one moves
 * through steerInDirection or steerTowards. steerInDirection routes the requested heading through
 * chooseOpenDirection and the clearance probes, so motion favors open water. Four data keys carry
 * the current mode to the public getters, and the begin* methods set the shared timer fields that
 * tickCooldowns counts down.
 */
package fr.renmevia.evilmobs.entity;

import fr.renmevia.evilmobs.effect.ModStatusEffects;
import fr.renmevia.evilmobs.sound.ModSounds;

import java.util.Comparator;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1422;
import net.minecraft.class_1588;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

public final class RedSharkEntity extends class_1588 {

	/**
	 * The four keys are registered on this class and given defaults in method_5693. The modes in
	 * tickServerAi write them each tick, and the public getters near the end read them.
	 */
	private static final class_2940<Boolean> AGGRESSIVE_SWIM =
			class_2945.method_12791(RedSharkEntity.class, class_2943.field_13323);
	private static final class_2940<Boolean> BACKING_AWAY =
			class_2945.method_12791(RedSharkEntity.class, class_2943.field_13323);
	private static final class_2940<Boolean> CIRCLING_TARGET =
			class_2945.method_12791(RedSharkEntity.class, class_2943.field_13323);
	private static final class_2940<Integer> BITE_TICKS =
			class_2945.method_12791(RedSharkEntity.class, class_2943.field_13327);

	/**
	 * BITE_DURATION is written into BITE_TICKS on each bite. getBiteAnimationTime divides the
	 * elapsed ticks by 20 and caps the result at 0.5, so a full 10-tick bite ends exactly at that
	 * cap.
	 */
	private static final int BITE_DURATION = 10;
	private static final int BITE_COOLDOWN = 26;
	private static final int POST_BITE_CIRCLE_TICKS = 58;
	private static final int COUNTER_ATTACK_TICKS = 48;
	/**
	 * tryBite compares against the square of this, about 3.53, so no square root is taken.
	 */
	private static final double BITE_RANGE = 1.88D;
	/**
	 * tickCircleTarget steers toward this horizontal distance from the target and abandons the
	 * circle once the distance passes 8.35.
	 */
	private static final double CIRCLE_RADIUS = 5.35D;
	private static final double CALM_SPEED = 0.092D;
	private static final double APPROACH_SPEED = 0.182D;
	private static final double COUNTER_ATTACK_SPEED = 0.212D;
	private static final double CIRCLE_SPEED = 0.158D;
	private static final double EVADE_SPEED = 0.172D;
	private static final double COAST_ESCAPE_SPEED = 0.188D;
	private static final double FOOD_SPEED = 0.176D;
	/**
	 * These two thresholds form a hysteresis band, so recovery does not flicker on and off. With
	 * the 52.0 first attribute as the maximum, recovery starts at 16.64 health or less and ends
	 * only at 33.28 or more.
	 */
	private static final float LOW_HEALTH_THRESHOLD = 0.32F;
	private static final float RECOVERED_HEALTH_THRESHOLD = 0.64F;
	private static final float FISH_HEAL_AMOUNT = 8.0F;
	private static final int TARGET_RADIUS = 30;
	private static final int FOOD_RADIUS = 40;
	/**
	 * isTargetUnreachable compares its accumulated score against this; steady failure adds between
	 * 5 and 24 per 8 ticks.
	 */
	private static final int UNREACHABLE_LIMIT = 48;
	private static final int EVADE_DURATION = 68;
	private static final int COAST_ESCAPE_DURATION = 92;
	/**
	 * Both ignore windows outlast their matching mode (150 against 68, 180 against 92). The fled
	 * target therefore stays ignored for a while after the shark resumes normal behavior.
	 */
	private static final int IGNORE_UNREACHABLE_TARGET_TICKS = 150;
	private static final int IGNORE_COAST_TARGET_TICKS = 180;

	private int biteCooldown;
	private int circleTicks;
	private int counterAttackTicks;
	private int coastEscapeTicks;
	private int targetSearchCooldown;
	/**
	 * Starting at 1400 keeps findPreferredTarget from choosing fish until this many ticks have
	 * passed. Food hunting while recovering does not check it.
	 */
	private int fishHuntCooldown = 1400;
	private int foodSearchCooldown;
	private int swimSoundCooldown;
	private int dryFlopCooldown;
	private int evadeTicks;
	private int ignoredTargetTicks;
	private int unreachableTicks;
	private int progressCheckCooldown;
	private int calmDirectionTicks;
	private boolean recoveringHealth;
	/**
	 * MAX_VALUE makes the first progress check after a reset always count as progress.
	 */
	private double previousTargetDistanceSquared = Double.MAX_VALUE;
	/**
	 * A zero vector means there is no heading yet, so steerInDirection adopts the next open
	 * direction outright instead of blending.
	 */
	private class_243 smoothHeading = class_243.field_1353;
	private class_243 calmDirection = class_243.field_1353;
	private class_243 evadeDirection = class_243.field_1353;
	private class_243 coastEscapeDirection = class_243.field_1353;
	private class_1309 circleTarget;
	private int circleDirectionSign = 1;
	private class_1309 currentTarget;
	private class_1422 foodTarget;
	/**
	 * This only counts while ignoredTargetTicks is above zero. tickCooldowns clears it on the tick
	 * that counter reaches zero.
	 */
	private UUID ignoredTargetUuid;

	public RedSharkEntity(final class_1299<? extends class_1588> entityType, final class_1937 world) {
		super(entityType, world);
		this.field_6194 = 14;
		// method_5873 is called again every tick with the current water state, and tickDryState
		// passes false; the constructor starts it at false.
		this.method_5875(false);
	}

	public static class_5132.class_5133 createRedSharkAttributes() {
		// The field_23721 value, 5.5, is what tryBite reads back as the bite's damage amount.
		return class_1588.method_26918()
				.method_26868(class_5134.field_23716, 52.0D)
				.method_26868(class_5134.field_23721, 5.5D)
				.method_26868(class_5134.field_23717, 32.0D)
				.method_26868(class_5134.field_23719, 0.29D);
	}

	/**
	 * Spawning needs water-tagged fluid at the position and the block above it. The position's y
	 * may be at most 2 above world.method_8615(); for example, if that returns 62, y 64 passes and
	 * y 65 fails.
	 */
	public static boolean canRedSharkSpawn(
			final class_1299<RedSharkEntity> type,
			final class_5425 world,
			final class_3730 spawnReason,
			final class_2338 pos,
			final class_5819 random) {
		return world.method_8316(pos).method_15767(class_3486.field_15517)
				&& world.method_8316(pos.method_10084()).method_15767(class_3486.field_15517)
				&& pos.method_10264() <= world.method_8615() + 2;
	}

	/**
	 * Left empty; all targeting and movement in this class run from tickServerAi.
	 */
	@Override
	protected void method_5959() {
	}

	@Override
	protected void method_5693(final class_2945.class_9222 builder) {
		super.method_5693(builder);
		builder.method_56912(AGGRESSIVE_SWIM, false);
		builder.method_56912(BACKING_AWAY, false);
		builder.method_56912(CIRCLING_TARGET, false);
		builder.method_56912(BITE_TICKS, 0);
	}

	/**
	 * Returns false for every target. Bites are dealt in tryBite by calling method_5643 on the
	 * target directly.
	 */
	@Override
	public boolean method_6121(final class_1297 target) {
		return false;
	}

	@Override
	public boolean method_5643(final class_1282 source, final float amount) {
		// The circling state is captured before the superclass call, so the reaction depends on
		// what the shark was doing when hit.
		final boolean wasCircling = this.circleTicks > 0;
		final boolean damaged = super.method_5643(source, amount);
		// Reacts only on the server and only when the superclass reported the hit as applied.
		if (damaged && !this.method_37908().field_9236) {
			final class_1297 attacker = source.method_5529();
			if (attacker instanceof final class_1309 livingAttacker) {
				// An attacker counts as fightable only if it is in water, is not a player standing
				// near the coast, and is not a creative-mode target.
				final boolean attackableInOpenWater = this.isValidWaterTarget(livingAttacker)
						&& !this.isCombatTargetTooCloseToCoast(livingAttacker)
						&& !ModTargeting.isInvalidCreativeTarget(livingAttacker);
				if (wasCircling && attackableInOpenWater) {
					// Hit while circling: drop everything and counter-attack the attacker
					this.endCircle();
					this.coastEscapeTicks = 0;
					this.coastEscapeDirection = class_243.field_1353;
					this.evadeTicks = 0;
					this.currentTarget = livingAttacker;
					this.method_5980(livingAttacker);
					this.counterAttackTicks = COUNTER_ATTACK_TICKS;
					this.biteCooldown = 0;
					this.targetSearchCooldown = 0;
					// Lifts the ignore on the attacker; otherwise validateCombatTarget would drop
					// it on the next tick.
					if (this.ignoredTargetUuid != null && this.ignoredTargetUuid.equals(livingAttacker.method_5667())) {
						this.ignoredTargetUuid = null;
						this.ignoredTargetTicks = 0;
					}
					this.resetReachabilityTracking();
				} else if (livingAttacker instanceof class_1657 && !attackableInOpenWater) {
					this.beginCoastEscape(livingAttacker);
				}
			}
		}
		return damaged;
	}

	@Override
	public void method_5773() {
		// The water flag is set before the superclass tick runs, so that tick sees this tick's
		// state.
		final boolean inWater = this.isInWaterBody();
		this.method_5875(inWater);
		super.method_5773();

		if (!this.method_37908().field_9236 && this.method_37908() instanceof final class_3218 serverWorld) {
			this.tickServerAi(serverWorld);
		}

		// Runs on both sides after the AI. On the server, a bite started by tryBite this tick
		// already reads 9 at the end of the tick, then counts down to 0.
		final int biteTicks = this.field_6011.method_12789(BITE_TICKS);
		if (biteTicks > 0) {
			this.field_6011.method_12778(BITE_TICKS, biteTicks - 1);
		}
	}

	private void tickServerAi(final class_3218 world) {
		// Timers are decremented first, so every mode below sees the values for this tick.
		this.tickCooldowns();
		ModTargeting.clearInvalidCreativeTarget(this);
		this.method_5942().method_6340();

		// Being out of water overrides every other mode and returns before any targeting.
		if (!this.isInWaterBody()) {
			this.tickDryState();
			return;
		}

		this.field_6017 = 0.0F;
		this.playMovementSoundWhenNeeded();
		this.updateRecoveryState();

		// Health recovery outranks coast escape and evasion, so a badly hurt shark keeps hunting
		// fish even near shore.
		if (this.shouldHuntFood()) {
			this.endCircle();
			this.tickFoodHunt(world);
			return;
		}

		if (this.coastEscapeTicks > 0) {
			this.tickCoastEscape();
			return;
		}

		if (this.evadeTicks > 0) {
			this.tickEvade();
			return;
		}

		// The current target is rechecked every tick. A new search happens at most once per 10
		// ticks, which limits entity-box queries.
		this.currentTarget = this.validateCombatTarget(this.currentTarget);
		if (this.currentTarget == null && this.targetSearchCooldown <= 0) {
			this.targetSearchCooldown = 10;
			this.currentTarget = this.findPreferredTarget(world);
		}
		this.method_5980(this.currentTarget);

		// A target player near the coast makes the shark flee rather than follow it into shallow
		// water.
		if (this.currentTarget != null && this.isCombatTargetTooCloseToCoast(this.currentTarget)) {
			this.beginCoastEscape(this.currentTarget);
			return;
		}

		// Without a target, drifting near the coast also starts an escape, with the direction
		// based on the reversed look vector.
		if (this.currentTarget == null && this.isNearCoast(this.method_19538())) {
			this.beginCoastEscape(null);
			return;
		}

		if (this.circleTicks > 0) {
			this.tickCircleTarget();
			return;
		}

		if (this.currentTarget == null) {
			this.tickCalmSwim();
			return;
		}

		this.field_6011.method_12778(AGGRESSIVE_SWIM, true);
		this.field_6011.method_12778(BACKING_AWAY, false);
		this.field_6011.method_12778(CIRCLING_TARGET, false);

		// The reachability check runs before steering, so a target the shark cannot reach is
		// dropped before the shark pushes into an obstacle.
		if (this.isTargetUnreachable(this.currentTarget)) {
			this.beginEvadeFrom(this.currentTarget);
			return;
		}

		final class_243 targetPoint = this.targetSwimPoint(this.currentTarget);
		// The shark moves faster for the 48 ticks after being hit while circling than on an
		// ordinary approach.
		final double speed = this.counterAttackTicks > 0 ? COUNTER_ATTACK_SPEED : APPROACH_SPEED;
		this.steerTowards(targetPoint, speed, false);
		this.faceMovement(this.counterAttackTicks > 0 ? 14.0F : 11.5F, 7.5F);
		this.tryBite(world, this.currentTarget);
	}

	/**
	 * Every counter stops at zero. The ignored UUID is cleared only on the tick ignoredTargetTicks
	 * goes from 1 to 0.
	 */
	private void tickCooldowns() {
		if (this.biteCooldown > 0) this.biteCooldown--;
		if (this.circleTicks > 0) this.circleTicks--;
		if (this.counterAttackTicks > 0) this.counterAttackTicks--;
		if (this.coastEscapeTicks > 0) this.coastEscapeTicks--;
		if (this.targetSearchCooldown > 0) this.targetSearchCooldown--;
		if (this.fishHuntCooldown > 0) this.fishHuntCooldown--;
		if (this.foodSearchCooldown > 0) this.foodSearchCooldown--;
		if (this.swimSoundCooldown > 0) this.swimSoundCooldown--;
		if (this.dryFlopCooldown > 0) this.dryFlopCooldown--;
		if (this.evadeTicks > 0) this.evadeTicks--;
		if (this.ignoredTargetTicks > 0) {
			this.ignoredTargetTicks--;
			if (this.ignoredTargetTicks == 0) {
				this.ignoredTargetUuid = null;
			}
		}
		if (this.progressCheckCooldown > 0) this.progressCheckCooldown--;
	}

	/**
	 * Stranded on land: all targets, the circle and the escape are dropped, so the shark returns
	 * to water with no stale plans.
	 */
	private void tickDryState() {
		this.field_6011.method_12778(AGGRESSIVE_SWIM, false);
		this.field_6011.method_12778(BACKING_AWAY, false);
		this.currentTarget = null;
		this.foodTarget = null;
		this.method_5980(null);
		this.method_5875(false);
		this.smoothHeading = class_243.field_1353;
		this.endCircle();
		this.coastEscapeDirection = class_243.field_1353;
		this.coastEscapeTicks = 0;

		final class_243 velocity = this.method_18798();
		// Horizontal speed is cut to 38% each tick, and upward speed is removed, so the shark can
		// only fall or stay level.
		this.method_18800(velocity.field_1352 * 0.38D, Math.min(velocity.field_1351, 0.0D), velocity.field_1350 * 0.38D);

		// Occasional flop when stranded on land
		if (this.method_24828() && this.dryFlopCooldown <= 0) {
			// The next flop waits at least 34 ticks, plus a random extra from method_43048(28).
			this.dryFlopCooldown = 34 + this.field_5974.method_43048(28);
			this.method_18800(
					(this.field_5974.method_43058() - 0.5D) * 0.075D,
					0.14D,
					(this.field_5974.method_43058() - 0.5D) * 0.075D
			);
			this.field_6007 = true;
		}
	}

	private void tickCircleTarget() {
		// The circled target goes through the same checks as a combat target, so a dead, ignored
		// or out-of-water target ends the circle.
		final class_1309 target = this.validateCombatTarget(this.circleTarget);
		if (target == null) {
			this.endCircle();
			return;
		}

		this.circleTarget = target;
		this.currentTarget = target;
		this.method_5980(target);

		// A running counter-attack ends the circle so the chase branch in tickServerAi takes over
		// next tick.
		if (this.counterAttackTicks > 0) {
			this.endCircle();
			return;
		}

		if (this.isCombatTargetTooCloseToCoast(target)) {
			this.beginCoastEscape(target);
			return;
		}

		this.field_6011.method_12778(AGGRESSIVE_SWIM, true);
		this.field_6011.method_12778(BACKING_AWAY, false);
		this.field_6011.method_12778(CIRCLING_TARGET, true);

		final class_243 targetPoint = this.targetSwimPoint(target);
		final class_243 fromTarget = this.method_19538().method_1020(targetPoint);
		// radial points horizontally from the target to the shark, and (-z, 0, x) is perpendicular
		// to it in the horizontal plane. circleDirectionSign picks clockwise or counter-clockwise
		// travel.
		final class_243 radial = horizontalUnit(fromTarget);
		final class_243 tangent = new class_243(-radial.field_1350, 0.0D, radial.field_1352)
				.method_1021(this.circleDirectionSign);
		final double horizontalDistance = Math.sqrt(
				fromTarget.field_1352 * fromTarget.field_1352 + fromTarget.field_1350 * fromTarget.field_1350);
		// The pull toward the ring is 0.3 per block of error, clamped to ±0.72. At 3 blocks it is
		// +0.705 outward; at 8 blocks, -0.795 is clamped to -0.72 inward.
		final double radialCorrection = class_3532.method_15350(
				(CIRCLE_RADIUS - horizontalDistance) * 0.30D,
				-0.72D,
				0.72D
		);
		// Depth follows the target at 0.22 of the height gap, clamped to ±0.2 so the circle stays
		// mostly flat.
		final double verticalCorrection = class_3532.method_15350(
				(targetPoint.field_1351 - this.method_23318()) * 0.22D,
				-0.20D,
				0.20D
		);

		// Swim along the tangent while pulling back towards the circle radius
		final class_243 requested = tangent.method_1021(0.96D)
				.method_1019(radial.method_1021(radialCorrection))
				.method_1031(0.0D, verticalCorrection, 0.0D);
		this.steerInDirection(requested, CIRCLE_SPEED, false);
		this.faceMovement(12.0F, 6.5F);

		// A bite sets a 26-tick cooldown, and the circle lasts 58 ticks, so the cooldown is
		// already spent when the timer expires. The cap of 6 matters when the circle breaks early
		// because the target moved past 8.35 blocks.
		if (this.circleTicks <= 0 || horizontalDistance > 8.35D) {
			this.endCircle();
			this.biteCooldown = Math.min(this.biteCooldown, 6);
			this.resetReachabilityTracking();
		}
	}

	/**
	 * Called from tryBite for any non-fish victim, before the damage is applied. The circle
	 * therefore starts even if the bite does no damage.
	 */
	private void startCircleAfterBite(final class_1309 target) {
		this.circleTarget = target;
		this.currentTarget = target;
		this.circleTicks = POST_BITE_CIRCLE_TICKS;
		// The boolean from method_43056 picks a direction sign of either 1 or -1.
		this.circleDirectionSign = this.field_5974.method_43056() ? 1 : -1;
		this.field_6011.method_12778(CIRCLING_TARGET, true);
		this.field_6011.method_12778(BACKING_AWAY, false);
		this.counterAttackTicks = 0;
		this.resetReachabilityTracking();
	}

	private void endCircle() {
		this.circleTicks = 0;
		this.circleTarget = null;
		this.field_6011.method_12778(CIRCLING_TARGET, false);
	}

	/**
	 * Keeps a running score in unreachableTicks instead of judging a single tick. Every 8 ticks it
	 * checks whether the shark made progress or can see the target with open water ahead; success
	 * lowers the score by 8, never below 0. Failure adds 5, or 8 if the target is not visible.
	 * Each tick, being blocked (field_5976) or having under 0.35 of clearance ahead adds 2 more.
	 * For example, with no sight, no progress and a blocked path, the score rises by 24 per 8
	 * ticks and reaches 48 in 16 ticks.
	 */
	private boolean isTargetUnreachable(final class_1309 target) {
		final double distanceSquared = this.method_5858(target);
		final class_243 desired = this.targetSwimPoint(target).method_1020(this.method_19538());
		final double forwardClearance = desired.method_1027() < 1.0e-4D
				? 0.0D
				: this.measureClearance(desired.method_1029(), 1.8D);

		if (this.progressCheckCooldown <= 0) {
			this.progressCheckCooldown = 8;
			// Progress means the squared distance dropped by more than 0.30 since the last check.
			final boolean madeProgress = distanceSquared < this.previousTargetDistanceSquared - 0.30D;
			final boolean visible = this.method_5985().method_6369(target);
			if (madeProgress || (visible && forwardClearance >= 0.85D)) {
				this.unreachableTicks = Math.max(0, this.unreachableTicks - 8);
			} else {
				this.unreachableTicks += visible ? 5 : 8;
			}
			this.previousTargetDistanceSquared = distanceSquared;
		}

		if (this.field_5976 || forwardClearance < 0.35D) {
			this.unreachableTicks += 2;
		}

		return this.unreachableTicks >= UNREACHABLE_LIMIT;
	}

	private void beginEvadeFrom(final class_1309 target) {
		// Flees directly away from the target. If the two positions coincide, it uses the reversed
		// method_5828 vector instead.
		class_243 away = this.method_19538().method_1020(target.method_19538());
		if (away.method_1027() < 1.0e-4D) {
			away = this.method_5828(1.0F).method_1021(-1.0D);
		}
		class_243 side = new class_243(-away.field_1350, 0.0D, away.field_1352);
		if (side.method_1027() > 1.0e-4D) {
			// A random side offset of ±0.55 and a slight downward tilt make the retreat swerve
			// rather than back straight out along the blocked line.
			side = side.method_1029().method_1021(this.field_5974.method_43056() ? 0.55D : -0.55D);
		}

		this.evadeDirection = this.chooseOpenDirection(away.method_1029().method_1019(side).method_1031(0.0D, -0.12D, 0.0D), true);
		this.evadeTicks = EVADE_DURATION;
		// The target is ignored for 150 ticks, which outlasts the 68-tick evade; the shark cannot
		// re-pick it for 82 ticks after evading.
		this.ignoredTargetUuid = target.method_5667();
		this.ignoredTargetTicks = IGNORE_UNREACHABLE_TARGET_TICKS;
		this.currentTarget = null;
		this.method_5980(null);
		this.endCircle();
		this.field_6011.method_12778(BACKING_AWAY, false);
		this.resetReachabilityTracking();
	}

	private void tickEvade() {
		this.field_6011.method_12778(AGGRESSIVE_SWIM, false);
		this.field_6011.method_12778(BACKING_AWAY, true);
		this.field_6011.method_12778(CIRCLING_TARGET, false);
		// A new direction is chosen when the current one is unset or has less than 0.55 of
		// clearance within 1.6.
		if (this.evadeDirection.method_1027() < 1.0e-4D
				|| this.measureClearance(this.evadeDirection, 1.6D) < 0.55D) {
			this.evadeDirection = this.chooseOpenDirection(
					this.method_5828(1.0F).method_1021(-1.0D).method_1031(0.0D, -0.08D, 0.0D), true);
		}
		this.steerInDirection(this.evadeDirection, EVADE_SPEED, true);
		this.faceMovement(7.0F, 4.0F);
		if (this.evadeTicks <= 0) {
			this.field_6011.method_12778(BACKING_AWAY, false);
			this.evadeDirection = class_243.field_1353;
		}
	}

	private void beginCoastEscape(final class_1309 threat) {
		// Without a threat, the shark escapes opposite its look vector. If the resulting vector is
		// near zero, it falls back to +z so normalizing is defined.
		class_243 away = threat == null
				? this.method_5828(1.0F).method_1021(-1.0D)
				: this.method_19538().method_1020(threat.method_19538());
		if (away.method_1027() < 1.0e-4D) {
			away = new class_243(0.0D, 0.0D, 1.0D);
		}

		this.coastEscapeDirection = this.chooseDeepWaterDirection(away.method_1029(), threat);
		this.coastEscapeTicks = COAST_ESCAPE_DURATION;
		// Only a real threat is ignored; an escape started with no target leaves the ignore state
		// untouched.
		if (threat != null) {
			this.ignoredTargetUuid = threat.method_5667();
			this.ignoredTargetTicks = IGNORE_COAST_TARGET_TICKS;
		}
		this.currentTarget = null;
		this.method_5980(null);
		this.endCircle();
		this.evadeTicks = 0;
		this.evadeDirection = class_243.field_1353;
		this.resetReachabilityTracking();
	}

	private void tickCoastEscape() {
		this.field_6011.method_12778(AGGRESSIVE_SWIM, false);
		this.field_6011.method_12778(BACKING_AWAY, true);
		this.field_6011.method_12778(CIRCLING_TARGET, false);

		// The direction is re-chosen when unset, when it has less than 0.75 of clearance within
		// 2.2, or every 12th tick (field_6012 % 12) while the shark is still near the coast.
		if (this.coastEscapeDirection.method_1027() < 1.0e-4D
				|| this.measureClearance(this.coastEscapeDirection, 2.2D) < 0.75D
				|| this.field_6012 % 12 == 0 && this.isNearCoast(this.method_19538())) {
			this.coastEscapeDirection = this.chooseDeepWaterDirection(
					this.coastEscapeDirection.method_1027() < 1.0e-4D
							? this.method_5828(1.0F).method_1021(-1.0D)
							: this.coastEscapeDirection,
					null
			);
		}

		this.steerInDirection(this.coastEscapeDirection, COAST_ESCAPE_SPEED, true);
		this.faceMovement(10.0F, 6.0F);

		// The escape may end early once the shark is off the coast and fewer than 45 of its 92
		// ticks remain, so at least 47 ticks have passed. Target search then waits 18 ticks so the
		// shark does not turn straight back.
		if (this.coastEscapeTicks <= 0 || (!this.isNearCoast(this.method_19538()) && this.coastEscapeTicks < 45)) {
			this.coastEscapeTicks = 0;
			this.coastEscapeDirection = class_243.field_1353;
			this.field_6011.method_12778(BACKING_AWAY, false);
			this.targetSearchCooldown = 18;
		}
	}

	// Samples 16 slightly downward directions and picks the one leading to the most open, deep water
	private class_243 chooseDeepWaterDirection(final class_243 preferred, final class_1309 threat) {
		final class_243 preferredHorizontal = horizontalUnit(preferred);
		final class_243 awayFromThreat = threat == null
				? preferredHorizontal
				: horizontalUnit(this.method_19538().method_1020(threat.method_19538()));
		// Every candidate's score is finite, so the first candidate always beats -Double.MAX_VALUE
		// and replaces this starting value.
		class_243 best = preferredHorizontal.method_1031(0.0D, -0.16D, 0.0D).method_1029();
		double bestScore = -Double.MAX_VALUE;

		for (int index = 0; index < 16; index++) {
			// Candidates are spaced 22.5 degrees apart around the horizontal circle, each tilted
			// down by 0.12 before normalizing.
			final double angle = 6.2831855F * index / 16.0D;
			final class_243 direction = new class_243(Math.cos(angle), -0.12D, Math.sin(angle)).method_1029();
			final double clearance = this.measureClearance(direction, 3.2D);
			final double deepWater = this.deepWaterScore(direction);
			final double preferredAlignment = direction.method_1026(preferredHorizontal);
			final double threatAlignment = direction.method_1026(awayFromThreat);
			// deepWaterScore can reach 14.4, or 25.92 after weighting, while clearance measured to
			// 3.2 tops out at 3.08, or about 8.0 after weighting. Water depth ahead therefore
			// dominates the choice, and the alignment terms mostly break ties.
			final double score = clearance * 2.6D
					+ deepWater * 1.8D
					+ preferredAlignment * 0.55D
					+ threatAlignment * 1.1D;
			if (score > bestScore) {
				bestScore = score;
				best = direction;
			}
		}

		return best;
	}

	/**
	 * Probes at 1, 2, 3 and 4 blocks along the direction. At each, water at the point adds 1.0,
	 * water 0.9 below adds 1.2, and water 1.8 below adds 1.4. The deeper checks weigh more, and
	 * the maximum is 4 × 3.6 = 14.4.
	 */
	private double deepWaterScore(final class_243 direction) {
		double score = 0.0D;
		for (double distance = 1.0D; distance <= 4.0D; distance += 1.0D) {
			final class_243 point = this.method_19538().method_1019(direction.method_1021(distance));
			if (this.isWaterAt(point.field_1352, point.field_1351, point.field_1350)) {
				score += 1.0D;
			}
			if (this.isWaterAt(point.field_1352, point.field_1351 - 0.90D, point.field_1350)) {
				score += 1.2D;
			}
			if (this.isWaterAt(point.field_1352, point.field_1351 - 1.80D, point.field_1350)) {
				score += 1.4D;
			}
		}
		return score;
	}

	private boolean isCombatTargetTooCloseToCoast(final class_1309 target) {
		// Only players trigger the coast rule; other target types never do.
		return target instanceof class_1657 && this.isNearCoast(this.targetSwimPoint(target));
	}

	// Near the coast when fewer than 6 of 8 surrounding samples have water two blocks deep
	private boolean isNearCoast(final class_243 position) {
		// The eight samples lie on a ring of radius 1.65 at 45-degree steps. Each needs water at
		// 0.45 and at 1.30 below the position. For example, 5 water-backed samples out of 8 counts
		// as near the coast.
		int safeSamples = 0;
		final double y = position.field_1351 - 0.45D;
		for (int index = 0; index < 8; index++) {
			final double angle = 6.2831855F * index / 8.0D;
			final double x = position.field_1352 + Math.cos(angle) * 1.65D;
			final double z = position.field_1350 + Math.sin(angle) * 1.65D;
			if (this.isWaterAt(x, y, z) && this.isWaterAt(x, y - 0.85D, z)) {
				safeSamples++;
			}
		}
		return safeSamples < 6;
	}

	private void updateRecoveryState() {
		// Dividing by at least 1 keeps the ratio finite if the maximum health is zero or tiny.
		final float ratio = this.method_6032() / Math.max(1.0F, this.method_6063());
		// Entering recovery drops the combat target and zeroes the food-search cooldown, so the
		// first fish search runs on this same tick.
		if (!this.recoveringHealth && ratio <= LOW_HEALTH_THRESHOLD) {
			this.recoveringHealth = true;
			this.currentTarget = null;
			this.method_5980(null);
			this.foodTarget = null;
			this.foodSearchCooldown = 0;
		} else if (this.recoveringHealth && ratio >= RECOVERED_HEALTH_THRESHOLD) {
			this.recoveringHealth = false;
			this.foodTarget = null;
			this.targetSearchCooldown = 20;
		}
	}

	private boolean shouldHuntFood() {
		return this.recoveringHealth;
	}

	/**
	 * Runs every tick while recovering. It clears any combat target, so the shark only bites fish
	 * until health reaches 64%.
	 */
	private void tickFoodHunt(final class_3218 world) {
		this.field_6011.method_12778(AGGRESSIVE_SWIM, true);
		this.field_6011.method_12778(BACKING_AWAY, false);
		this.field_6011.method_12778(CIRCLING_TARGET, false);
		this.currentTarget = null;
		this.method_5980(null);

		// A lost, dead or out-of-water fish is replaced at most once per 18 ticks. Between
		// searches, the shark swims calmly instead.
		if (this.foodTarget == null || !this.foodTarget.method_5805() || !this.isValidWaterTarget(this.foodTarget)) {
			if (this.foodSearchCooldown <= 0) {
				this.foodSearchCooldown = 18;
				this.foodTarget = this.findNearestFish(world, FOOD_RADIUS);
			}
		}

		if (this.foodTarget == null) {
			this.tickCalmSwim();
			return;
		}

		this.steerTowards(this.targetSwimPoint(this.foodTarget), FOOD_SPEED, false);
		this.faceMovement(11.0F, 7.0F);
		this.tryBite(world, this.foodTarget);
	}

	private void tryBite(final class_3218 world, final class_1309 target) {
		// A bite is skipped while on cooldown, while circling, beyond 1.88 blocks, or without line
		// of sight from method_5985.
		if (this.biteCooldown > 0 || this.circleTicks > 0) {
			return;
		}
		if (this.method_5858(target) > BITE_RANGE * BITE_RANGE) {
			return;
		}
		if (!this.method_5985().method_6369(target)) {
			return;
		}

		// The cooldown and animation start before damage is applied, so even a bite that does no
		// damage costs 26 ticks.
		this.biteCooldown = BITE_COOLDOWN;
		this.counterAttackTicks = 0;
		this.field_6011.method_12778(BITE_TICKS, BITE_DURATION);
		this.field_6011.method_12778(BACKING_AWAY, false);
		if (!(target instanceof class_1422)) {
			this.startCircleAfterBite(target);
		}
		final boolean damaged = target.method_5643(
				world.method_48963().method_48812(this),
				(float) this.method_45325(class_5134.field_23721)
		);
		if (damaged) {
			this.method_5783(ModSounds.RED_SHARK_BITE, 1.18F, 0.94F + this.field_5974.method_43057() * 0.08F);
			// On a hit, the target receives a BLEEDING effect lasting 100 ticks at amplifier 0.
			target.method_37222(new class_1293(ModStatusEffects.BLEEDING, 100, 0, false, true, true), this);
		}

		// Killing a fish heals 8 and delays the next opportunistic fish pick by at least 1800
		// ticks. This applies whether the fish was chosen as food or as a combat target.
		if (target instanceof final class_1422 fish && !fish.method_5805()) {
			this.method_6025(FISH_HEAL_AMOUNT);
			this.fishHuntCooldown = 1800 + this.field_5974.method_43048(1800);
			this.foodTarget = null;
			this.foodSearchCooldown = 0;
		}
	}

	// Players first, then zombies, and only occasionally fish
	private class_1309 findPreferredTarget(final class_3218 world) {
		// The search area is the shark's box inflated by 30, so candidates are chosen within a
		// box, not a sphere. Within each type, the nearest by squared distance wins.
		final class_238 search = this.method_5829().method_1014(TARGET_RADIUS);
		final class_1657 player = world.method_8390(class_1657.class, search,
						candidate -> this.isValidCombatPlayer(candidate) && !this.isIgnoredTarget(candidate))
				.stream()
				.min(Comparator.comparingDouble(this::method_5858))
				.orElse(null);
		if (player != null) {
			return player;
		}

		final class_1642 zombie = world.method_8390(class_1642.class, search,
						candidate -> candidate.method_5805() && this.isValidWaterTarget(candidate) && !this.isIgnoredTarget(candidate))
				.stream()
				.min(Comparator.comparingDouble(this::method_5858))
				.orElse(null);
		if (zombie != null) {
			return zombie;
		}

		// Once the fish timer is spent, each search has a 12% roll. A successful roll resets the
		// timer even if no fish is within 18 blocks.
		if (this.fishHuntCooldown <= 0 && this.field_5974.method_43057() < 0.12F) {
			this.fishHuntCooldown = 1500 + this.field_5974.method_43048(1800);
			return this.findNearestFish(world, 18);
		}

		return null;
	}

	private class_1422 findNearestFish(final class_3218 world, final int radius) {
		return world.method_8390(class_1422.class, this.method_5829().method_1014(radius),
						fish -> fish.method_5805() && this.isValidWaterTarget(fish))
				.stream()
				.min(Comparator.comparingDouble(this::method_5858))
				.orElse(null);
	}

	/**
	 * Only the three handled types can stay targeted; any other living entity is dropped by the
	 * final return null.
	 */
	private class_1309 validateCombatTarget(final class_1309 target) {
		if (target == null || !target.method_5805() || this.isIgnoredTarget(target)) {
			return null;
		}
		if (target instanceof final class_1657 player) {
			return this.isValidCombatPlayer(player) ? player : null;
		}
		if (target instanceof final class_1642 zombie) {
			return this.isValidWaterTarget(zombie) ? zombie : null;
		}
		if (target instanceof final class_1422 fish) {
			return this.isValidWaterTarget(fish) ? fish : null;
		}
		return null;
	}

	private boolean isValidCombatPlayer(final class_1657 player) {
		return player.method_5805() && !ModTargeting.isInvalidCreativeTarget(player) && this.isValidWaterTarget(player);
	}

	private boolean isIgnoredTarget(final class_1309 target) {
		return this.ignoredTargetTicks > 0
				&& this.ignoredTargetUuid != null
				&& this.ignoredTargetUuid.equals(target.method_5667());
	}

	/**
	 * Passes if any of the three checks holds, including water-tagged fluid at the target's block
	 * position.
	 */
	private boolean isValidWaterTarget(final class_1309 target) {
		return target.method_5799()
				|| target.method_5869()
				|| target.method_37908().method_8316(target.method_24515()).method_15767(class_3486.field_15517);
	}

	private void tickCalmSwim() {
		this.field_6011.method_12778(AGGRESSIVE_SWIM, false);
		this.field_6011.method_12778(BACKING_AWAY, false);
		this.field_6011.method_12778(CIRCLING_TARGET, false);
		// Calm swimming clears the reachability score, so the next chase starts fresh.
		this.resetReachabilityTracking();

		// The post-decrement compares the old counter value. A new random direction is drawn when
		// the counter runs out, when the direction is unset, or when clearance within 1.5 falls
		// under 0.65; the next counter is 55 plus method_43048(70).
		if (this.calmDirectionTicks-- <= 0 || this.calmDirection.method_1027() < 1.0e-4D
				|| this.measureClearance(this.calmDirection, 1.5D) < 0.65D) {
			this.calmDirectionTicks = 55 + this.field_5974.method_43048(70);
			final class_243 randomDirection = class_243.method_1030(
					-7.0F + this.field_5974.method_43057() * 14.0F,
					this.field_5974.method_43057() * 360.0F
			);
			this.calmDirection = this.chooseOpenDirection(randomDirection, false);
		}

		this.steerInDirection(this.calmDirection, CALM_SPEED, false);
		this.faceMovement(4.5F, 3.0F);
	}

	private void steerTowards(final class_243 destination, final double speed, final boolean escape) {
		final class_243 desired = destination.method_1020(this.method_19538());
		// When the destination is essentially reached, the shark keeps 78% of its velocity instead
		// of normalizing a zero vector.
		if (desired.method_1027() < 1.0e-4D) {
			this.method_18799(this.method_18798().method_1021(0.78D));
			return;
		}
		this.steerInDirection(desired.method_1029(), speed, escape);
	}

	private void steerInDirection(final class_243 requestedDirection, final double speed, final boolean escape) {
		class_243 desired = requestedDirection;
		// At the surface, the request is pushed down by 0.42 so the shark dives rather than
		// breaching.
		if (this.isAtWaterSurface()) {
			desired = desired.method_1031(0.0D, -0.42D, 0.0D);
		}
		class_243 open = this.chooseOpenDirection(desired, escape);
		if (this.smoothHeading.method_1027() < 1.0e-4D) {
			this.smoothHeading = open;
		} else {
			// The heading blends 64% old with 36% new and is renormalized, so sharp turns spread
			// over several ticks.
			this.smoothHeading = this.smoothHeading.method_1021(0.64D).method_1019(open.method_1021(0.36D));
			if (this.smoothHeading.method_1027() > 1.0e-4D) {
				this.smoothHeading = this.smoothHeading.method_1029();
			}
		}

		final class_243 wantedVelocity = this.smoothHeading.method_1021(speed);
		// Velocity moves 40% of the way toward the wanted value each tick. Vertical speed is
		// clamped to between -0.13 and 0.12, and total speed is capped at 1.35 times speed. For
		// example, at CALM_SPEED the cap is about 0.124.
		class_243 velocity = this.method_18798().method_1021(0.60D).method_1019(wantedVelocity.method_1021(0.40D));
		velocity = new class_243(
				velocity.field_1352,
				class_3532.method_15350(velocity.field_1351, -0.13D, 0.12D),
				velocity.field_1350
		);

		final double maximum = speed * 1.35D;
		if (velocity.method_1027() > maximum * maximum) {
			velocity = velocity.method_1029().method_1021(maximum);
		}

		this.method_18799(velocity);
		this.field_6007 = true;
	}

	// Keeps the requested direction when open, otherwise scores sideways, vertical and backward alternatives
	private class_243 chooseOpenDirection(final class_243 requested, final boolean escape) {
		final class_243 desired = requested.method_1027() < 1.0e-4D
				? this.method_5828(1.0F)
				: requested.method_1029();

		// The fast path needs clearance of at least 1.65 within 2.0. Clearance grows in 0.22
		// steps, so this means at least 8 free steps (1.76); 7 steps (1.54) fall short. The box
		// must also still have water support 1.10 ahead.
		if (this.measureClearance(desired, 2.0D) >= 1.65D && this.directionRemainsAquatic(desired, 1.10D)) {
			return desired;
		}

		final class_243 horizontal = horizontalUnit(desired);
		final class_243 side = new class_243(-horizontal.field_1350, 0.0D, horizontal.field_1352);
		final class_243[] candidates = new class_243[]{
				desired.method_1019(side.method_1021(0.42D)),
				desired.method_1020(side.method_1021(0.42D)),
				horizontal.method_1019(side.method_1021(0.85D)).method_1031(0.0D, -0.08D, 0.0D),
				horizontal.method_1020(side.method_1021(0.85D)).method_1031(0.0D, -0.08D, 0.0D),
				side.method_1031(0.0D, -0.12D, 0.0D),
				side.method_1021(-1.0D).method_1031(0.0D, -0.12D, 0.0D),
				desired.method_1031(0.0D, -0.62D, 0.0D),
				desired.method_1031(0.0D, 0.48D, 0.0D),
				horizontal.method_1021(-1.0D).method_1019(side.method_1021(0.45D)).method_1031(0.0D, -0.18D, 0.0D),
				horizontal.method_1021(-1.0D).method_1020(side.method_1021(0.45D)).method_1031(0.0D, -0.18D, 0.0D)
		};

		// Backing out diagonally downward is the fallback, but every finite candidate score beats
		// -Double.MAX_VALUE, so it is replaced unless all candidates are near zero.
		class_243 best = horizontal.method_1021(-1.0D).method_1031(0.0D, -0.18D, 0.0D).method_1029();
		double bestScore = -Double.MAX_VALUE;
		for (class_243 candidate : candidates) {
			if (candidate.method_1027() < 1.0e-4D) {
				continue;
			}
			candidate = candidate.method_1029();
			final double clearance = this.measureClearance(candidate, 2.4D);
			final boolean aquatic = this.directionRemainsAquatic(candidate, 1.15D);
			final double alignment = candidate.method_1026(desired);
			final double surfacePenalty = this.isAtWaterSurface() && candidate.field_1351 > 0.05D ? 2.50D : 0.0D;
			final double alignmentBonus = escape ? alignment * 0.20D : alignment * 0.45D;
			// Staying in water is worth 5.6 points (+1.6 against -4.0). Clearance weighs 2.8 per
			// block. Escape mode cuts the pull toward the requested direction from 0.45 to 0.20,
			// so fleeing favors open space.
			final double score = clearance * 2.80D + (aquatic ? 1.60D : -4.0D) + alignmentBonus - surfacePenalty;
			if (score > bestScore) {
				bestScore = score;
				best = candidate;
			}
		}
		return best;
	}

	// Distance the bounding box can travel along the direction while staying collision-free and in water
	private double measureClearance(final class_243 direction, final double maximumDistance) {
		double clearance = 0.0D;
		// Steps outward by 0.22 and stops at the first step that fails either the method_8587
		// collision test or the water-support test. It returns the last good distance, or 0 if the
		// first step fails. With a maximum of 3.2, the best possible result is 3.08.
		for (double distance = 0.22D; distance <= maximumDistance; distance += 0.22D) {
			final class_243 offset = direction.method_1021(distance);
			final class_238 moved = this.method_5829().method_997(offset).method_1011(0.025D);
			if (!this.method_37908().method_8587(this, moved) || !this.boxHasWaterSupport(moved)) {
				break;
			}
			clearance = distance;
		}
		return clearance;
	}

	private boolean boxHasWaterSupport(final class_238 box) {
		final double centerX = (box.field_1323 + box.field_1320) * 0.5D;
		final double centerZ = (box.field_1321 + box.field_1324) * 0.5D;
		// The lower probe sits 0.20 above the box bottom, or a quarter of method_17940 if that is
		// smaller. Both probes lie on the box's vertical center line.
		final double lowerY = box.field_1322 + Math.min(0.20D, box.method_17940() * 0.25D);
		final double middleY = (box.field_1322 + box.field_1325) * 0.5D;
		return this.isWaterAt(centerX, lowerY, centerZ)
				&& this.isWaterAt(centerX, middleY, centerZ);
	}

	private boolean directionRemainsAquatic(final class_243 direction, final double distance) {
		final class_238 moved = this.method_5829().method_997(direction.method_1021(distance)).method_1011(0.03D);
		return this.method_37908().method_8587(this, moved) && this.boxHasWaterSupport(moved);
	}

	private boolean isAtWaterSurface() {
		final class_238 box = this.method_5829();
		final double centerX = (box.field_1323 + box.field_1320) * 0.5D;
		final double centerZ = (box.field_1321 + box.field_1324) * 0.5D;
		// Returns true if either spot lacks water: just under the box top or just above it. Only a
		// shark with water over its top counts as submerged.
		return !this.isWaterAt(centerX, box.field_1325 - 0.04D, centerZ)
				|| !this.isWaterAt(centerX, box.field_1325 + 0.08D, centerZ);
	}

	private boolean isWaterAt(final double x, final double y, final double z) {
		// Tests the fluid in the block containing the point against the water tag.
		return this.method_37908()
				.method_8316(class_2338.method_49637(x, y, z))
				.method_15767(class_3486.field_15517);
	}

	private class_243 targetSwimPoint(final class_1309 target) {
		// Aims at 0.52 of the target's method_17682 value above its position. If there is no water
		// 0.55 above that point, the aim drops by 0.48 so the shark does not steer toward the
		// surface.
		class_243 point = target.method_19538().method_1031(0.0D, target.method_17682() * 0.52D, 0.0D);
		final class_2338 above = class_2338.method_49637(point.field_1352, point.field_1351 + 0.55D, point.field_1350);
		if (!target.method_37908().method_8316(above).method_15767(class_3486.field_15517)) {
			point = point.method_1031(0.0D, -0.48D, 0.0D);
		}
		return point;
	}

	private void faceTowardsPoint(final class_243 point, final float yawSpeed, final float pitchSpeed) {
		final class_243 delta = point.method_1020(this.method_19538());
		if (delta.method_1027() < 1.0e-5D) {
			return;
		}

		final double horizontal = Math.sqrt(delta.field_1352 * delta.field_1352 + delta.field_1350 * delta.field_1350);
		final float wantedYaw = (float) (class_3532.method_15349(delta.field_1350, delta.field_1352) * 180.0D / Math.PI) - 90.0F;
		final float wantedPitch = (float) -(class_3532.method_15349(delta.field_1351, horizontal) * 180.0D / Math.PI);
		this.method_36456(changeAngle(this.method_36454(), wantedYaw, yawSpeed));
		this.field_6283 = this.method_36454();
		this.method_5847(this.method_36454());
		this.method_36457(changeAngle(this.method_36455(), class_3532.method_15363(wantedPitch, -38.0F, 34.0F), pitchSpeed));
	}

	/**
	 * Yaw and pitch follow the velocity. Pitch is clamped to between -38 and 34 degrees, and
	 * changeAngle limits each turn to the given speed per tick.
	 */
	private void faceMovement(final float yawSpeed, final float pitchSpeed) {
		final class_243 movement = this.method_18798();
		if (movement.method_1027() < 1.0e-5D) {
			return;
		}

		final double horizontal = Math.sqrt(movement.field_1352 * movement.field_1352 + movement.field_1350 * movement.field_1350);
		final float wantedYaw = (float) (class_3532.method_15349(movement.field_1350, movement.field_1352) * 180.0D / Math.PI) - 90.0F;
		final float wantedPitch = (float) -(class_3532.method_15349(movement.field_1351, horizontal) * 180.0D / Math.PI);
		this.method_36456(changeAngle(this.method_36454(), wantedYaw, yawSpeed));
		this.field_6283 = this.method_36454();
		this.method_5847(this.method_36454());
		this.method_36457(changeAngle(this.method_36455(), class_3532.method_15363(wantedPitch, -38.0F, 34.0F), pitchSpeed));
	}

	private static class_243 horizontalUnit(final class_243 vector) {
		final class_243 horizontal = new class_243(vector.field_1352, 0.0D, vector.field_1350);
		// Near-vertical or zero vectors fall back to +z, so callers always get a unit vector.
		return horizontal.method_1027() < 1.0e-4D ? new class_243(0.0D, 0.0D, 1.0D) : horizontal.method_1029();
	}

	private static float changeAngle(final float from, final float to, final float maximumChange) {
		// The difference is passed through class_3532.method_15393 and then clamped to
		// ±maximumChange, so the angle moves at most that many degrees per tick.
		return from + class_3532.method_15363(class_3532.method_15393(to - from), -maximumChange, maximumChange);
	}

	private void resetReachabilityTracking() {
		this.unreachableTicks = 0;
		this.progressCheckCooldown = 0;
		this.previousTargetDistanceSquared = Double.MAX_VALUE;
	}

	private boolean isInWaterBody() {
		// The same three checks as isValidWaterTarget, applied to the shark itself.
		return this.method_5799()
				|| this.method_5869()
				|| this.method_37908().method_8316(this.method_24515()).method_15767(class_3486.field_15517);
	}

	private void playMovementSoundWhenNeeded() {
		// The sound plays only above 0.1 blocks per tick (squared length 0.01), then waits 38
		// ticks plus method_43048(26) before it can play again.
		if (this.swimSoundCooldown <= 0 && this.method_18798().method_1027() > 0.01D) {
			this.swimSoundCooldown = 38 + this.field_5974.method_43048(26);
			this.method_5783(ModSounds.RED_SHARK_SWIM, 0.46F, 0.96F + this.field_5974.method_43057() * 0.08F);
		}
	}

	public boolean isAggressiveSwim() {
		return this.field_6011.method_12789(AGGRESSIVE_SWIM);
	}

	public boolean isBackingAway() {
		return this.field_6011.method_12789(BACKING_AWAY);
	}

	public boolean isCirclingTarget() {
		return this.field_6011.method_12789(CIRCLING_TARGET);
	}

	public boolean isBiting() {
		return this.field_6011.method_12789(BITE_TICKS) > 0;
	}

	public float getBiteAnimationTime(final float tickDelta) {
		final int remaining = this.field_6011.method_12789(BITE_TICKS);
		if (remaining <= 0) {
			return 0.0F;
		}
		// With remaining 10, the value is tickDelta / 20; with remaining 1, it is (9 + tickDelta)
		// / 20, which the clamp keeps at or below 0.5.
		return class_3532.method_15363((BITE_DURATION - remaining + tickDelta) / 20.0F, 0.0F, 0.5F);
	}

	public boolean isHurtAnimationActive() {
		return this.field_6235 > 0;
	}

	public float getHurtAnimationProgress(final float tickDelta) {
		if (this.field_6235 <= 0) {
			return 0.0F;
		}
		// field_6235 is divided by 10 and clamped to 0–1, so a counter of 10 starts the progress
		// at 1.0 minus tickDelta / 10.
		return class_3532.method_15363((this.field_6235 - tickDelta) / 10.0F, 0.0F, 1.0F);
	}

	@Override
	protected float method_6107() {
		return 0.92F;
	}
}
