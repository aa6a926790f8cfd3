/*
 * A mob that keeps its distance from its target and alternates web and venom projectiles at it,
 * preferring to climb a nearby wall to fire from above. Each entity tick zeroes field_6017, caps
 * falling speed, and keeps pushing upward while climbing until 5 blocks above the target. The
 * nested goal picks, each tick, between finding and scaling a wall column and keeping range, and
 * fires through method_7105 on its own cooldown. Firing flips nextShotIsWeb; a close-contact
 * counter in the goal triggers a bite gated by emergencyBiteCooldown, which the entity counts
 * down. Both entity fields are written to and read from NBT.
 */
package fr.renmevia.evilmobs.entity;

import java.util.EnumSet;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1603;
import net.minecraft.class_1628;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

public final class WebStalkerEntity extends class_1628 implements class_1603 {
    /**
     * Base delay the goal sets after each shot; the goal adds a random extra of up to 9, giving 34
     * to 43 ticks between shots.
     */
    private static final int SHOT_COOLDOWN_TICKS = 34;
    /**
     * Set when a bite is attempted and counted down once per tick inside the field_9236 branch of
     * method_5773.
     */
    private static final int EMERGENCY_BITE_COOLDOWN_TICKS = 36;

    /**
     * True means the next projectile is a web; it starts false, so the first shot is venom.
     */
    private boolean nextShotIsWeb;
    private int emergencyBiteCooldown;

    public WebStalkerEntity(class_1299<? extends WebStalkerEntity> type, class_1937 world) {
        super(type, world);
        this.field_6194 = 8;
        this.nextShotIsWeb = false;
    }

    public static class_5132.class_5133 createWebStalkerAttributes() {
        return class_1628.method_26923()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.32)
                .method_26868(class_5134.field_23721, 3.0)
                .method_26868(class_5134.field_23717, 34.0);
    }

    @Override
    protected void method_5959() {
        // WallRangedAttackGoal handles both movement and shooting; the other goals sit at lower or
        // higher numbers around it.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new WallRangedAttackGoal(this));
        this.field_6201.method_6277(7, new class_1394(this, 0.82));
        this.field_6201.method_6277(8, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // The creative-target check and the bite countdown run only when field_9236 is false; the
        // velocity changes below run in every case.
        if (!this.method_37908().field_9236) {
            ModTargeting.clearInvalidCreativeTarget(this);

            if (this.emergencyBiteCooldown > 0) {
                this.emergencyBiteCooldown--;
            }
        }

        // Cleared every tick, as in method_5747, whose override also returns false, so no fall
        // distance builds up.
        this.field_6017 = 0.0F;

        // Limit falling speed, more strongly while clinging to a wall.
        class_243 velocity = this.method_18798();
        // Only a fall faster than 0.32 per tick is clamped, and it is replaced outright: -0.5
        // while climbing becomes -0.10, otherwise -0.28; -0.30 passes unchanged.
        if (!this.method_24828() && velocity.field_1351 < -0.32) {
            double maxFallSpeed = this.method_7167() ? -0.10 : -0.28;
            this.method_18800(velocity.field_1352, maxFallSpeed, velocity.field_1350);
        }

        // Keep climbing until well above the target.
        class_1309 target = this.method_5968();
        // Runs after the fall clamp, so it overrides it: with the target at Y 64 and the spider
        // climbing at Y 66 with vertical speed 0.05, the speed becomes 0.20, and the push stops
        // once Y reaches 69.
        if (target != null
                && target.method_5805()
                && this.method_7167()
                && this.method_23318() < target.method_23318() + 5.0) {
            class_243 wallVelocity = this.method_18798();
            this.method_18800(wallVelocity.field_1352, Math.max(wallVelocity.field_1351, 0.20), wallVelocity.field_1350);
        }
    }

    @Override
    public void method_7105(class_1309 target, float pullProgress) {
        // Projectiles are spawned only when the world is a class_3218; otherwise the call does
        // nothing and nextShotIsWeb is not flipped.
        if (!(this.method_37908() instanceof class_3218 world)) {
            return;
        }

        // Only the X and Z parts of the normalized look vector are used, so looking steeply up or
        // down moves the launch point less than 0.72 ahead.
        class_243 look = this.method_5828(1.0F).method_1029();
        double launchX = this.method_23317() + look.field_1352 * 0.72;
        double launchY = this.method_23323(0.52);
        double launchZ = this.method_23321() + look.field_1350 * 0.72;

        double dx = target.method_23317() - launchX;
        double dz = target.method_23321() - launchZ;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        // Aims at 0.48 of the target's height while launching from 0.52 of the spider's own
        // height.
        double targetY = target.method_23323(0.48);

        if (this.nextShotIsWeb) {
            SpiderWebProjectileEntity web = new SpiderWebProjectileEntity(world, this);
            web.method_5814(launchX, launchY, launchZ);
            // The lift grows with horizontal distance to arc the shot: at 10 blocks away the web
            // gets 0.75 extra rise, venom 0.85 with its higher speed 1.58.
            double dy = targetY - launchY + horizontal * 0.075;
            web.method_7485(dx, dy, dz, 1.52F, 1.0F);
            world.method_8649(web);
            this.method_5783(class_3417.field_14760, 0.45F, 1.65F);
        } else {
            SpiderVenomProjectileEntity venom = new SpiderVenomProjectileEntity(world, this);
            venom.method_5814(launchX, launchY, launchZ);
            double dy = targetY - launchY + horizontal * 0.085;
            venom.method_7485(dx, dy, dz, 1.58F, 1.15F);
            world.method_8649(venom);
            this.method_5783(class_3417.field_14657, 0.42F, 1.52F);
        }

        // Flipped after either branch, so shots strictly alternate venom, web, venom.
        this.nextShotIsWeb = !this.nextShotIsWeb;
        this.method_6104(class_1268.field_5808);
    }

    /**
     * Returns false without acting while the cooldown runs; otherwise the cooldown is set before
     * the hit, so a failed method_6121 still uses it up, and that call's result is returned.
     */
    private boolean tryEmergencyBite(class_1309 target) {
        if (this.emergencyBiteCooldown > 0) return false;
        this.emergencyBiteCooldown = EMERGENCY_BITE_COOLDOWN_TICKS;
        this.method_6104(class_1268.field_5808);
        return this.method_6121(target);
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        this.field_6017 = 0.0F;
        return false;
    }

    @Nullable
    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15170;
    }

    @Override
    protected class_3414 method_6011(class_1282 damageSource) {
        return class_3417.field_14657;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14579;
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        // Footsteps reuse the web-shot sound at a much lower volume.
        this.method_5783(class_3417.field_14760, 0.12F, 1.18F);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Keys must match those read in method_5749 so the shot alternation and bite cooldown
        // survive a save.
        nbt.method_10556("NextShotIsWeb", this.nextShotIsWeb);
        nbt.method_10569("EmergencyBiteCooldown", this.emergencyBiteCooldown);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.nextShotIsWeb = nbt.method_10577("NextShotIsWeb");
        this.emergencyBiteCooldown = nbt.method_10550("EmergencyBiteCooldown");
    }

    /**
     * Holds the cached target, the chosen wall cell and the cell beside it to stand in, plus tick
     * counters for shooting, re-pathing, wall searches and close contact.
     */
    private static final class WallRangedAttackGoal extends class_1352 {
        /**
         * Squared distances: 36 is 6 blocks, 324 is 18 blocks, and the bite range is 1.65 blocks,
         * about 2.72 squared.
         */
        private static final double MIN_DISTANCE_SQUARED = 36.0;
        private static final double MAX_DISTANCE_SQUARED = 324.0;
        private static final double EMERGENCY_BITE_DISTANCE_SQUARED = 1.65 * 1.65;
        /**
         * Order of directions scanned by findNearbyWall, which starts at a random index and wraps
         * around.
         */
        private static final class_2350[] HORIZONTAL = {
                class_2350.field_11043,
                class_2350.field_11035,
                class_2350.field_11039,
                class_2350.field_11034
        };

        private final WebStalkerEntity spider;
        @Nullable
        private class_1309 target;
        @Nullable
        private class_2338 wallBlock;
        @Nullable
        private class_2338 wallApproach;
        private int shootCooldown;
        private int repathCooldown;
        private int wallSearchCooldown;
        private int closeContactTicks;

        private WallRangedAttackGoal(WebStalkerEntity spider) {
            this.spider = spider;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            // Caches the target only when it is present and alive; later ticks use this cached
            // value.
            class_1309 currentTarget = this.spider.method_5968();
            if (currentTarget == null || !currentTarget.method_5805()) return false;
            this.target = currentTarget;
            return true;
        }

        @Override
        public boolean method_6266() {
            // Keeps the cached target up to 36 blocks away, since 324 times 4 is 1296; a new
            // target picked meanwhile is not seen until the goal restarts.
            return this.target != null
                    && this.target.method_5805()
                    && this.spider.method_5858(this.target) <= MAX_DISTANCE_SQUARED * 4.0;
        }

        @Override
        public void method_6269() {
            // First shot comes 12 to 23 ticks after the goal starts, not at once.
            this.shootCooldown = 12 + this.spider.method_59922().method_43048(12);
            this.repathCooldown = 0;
            this.wallSearchCooldown = 0;
            this.closeContactTicks = 0;
            this.wallBlock = null;
            this.wallApproach = null;
        }

        @Override
        public void method_6270() {
            // Stops navigation so no leftover wall or retreat path keeps moving the spider.
            this.target = null;
            this.wallBlock = null;
            this.wallApproach = null;
            this.spider.method_5942().method_6340();
        }

        @Override
        public boolean method_38846() {
            return true;
        }

        @Override
        public void method_6268() {
            class_1309 livingTarget = this.target;
            if (livingTarget == null) return;

            this.spider.method_5988().method_6226(livingTarget, 40.0F, 35.0F);

            double distanceSquared = this.spider.method_5858(livingTarget);
            boolean canSee = this.spider.method_5985().method_6369(livingTarget);
            // Being at least 3.5 blocks above the target counts as high enough to stop climbing.
            boolean safelyElevated = this.spider.method_23318() >= livingTarget.method_23318() + 3.5;

            // Climbs only when low and within 12 blocks; otherwise it clears the wall, which
            // forces isWallStillUsable to fail and a fresh search on the next climb.
            if (!safelyElevated && distanceSquared <= 12.0 * 12.0) {
                this.tickWallClimb(livingTarget);
            } else {
                this.wallBlock = null;
                this.wallApproach = null;
                this.tickRangeKeeping(livingTarget, distanceSquared, canSee);
            }

            // The cooldown counts down every tick even when no shot is possible, so it can go
            // below zero and fire at once when sight and range (2.5 to 18 blocks) return.
            if (--this.shootCooldown <= 0 && canSee && distanceSquared <= MAX_DISTANCE_SQUARED && distanceSquared >= 2.5 * 2.5) {
                this.spider.method_7105(livingTarget, 1.0F);
                this.shootCooldown = SHOT_COOLDOWN_TICKS + this.spider.method_59922().method_43048(10);
            }

            // Needs 40 ticks in a row within bite range; since the bite cooldown is 36, each
            // attempt after that count finds it already expired.
            if (distanceSquared <= EMERGENCY_BITE_DISTANCE_SQUARED) {
                this.closeContactTicks++;
                if (this.closeContactTicks >= 40) {
                    this.spider.tryEmergencyBite(livingTarget);
                    this.closeContactTicks = 0;
                }
            } else {
                this.closeContactTicks = 0;
            }
        }

        private void tickWallClimb(class_1309 target) {
            // Searches every 24 ticks, or at once when the current wall has stopped being usable.
            if (--this.wallSearchCooldown <= 0 || !this.isWallStillUsable()) {
                this.wallSearchCooldown = 24;
                WallCandidate candidate = this.findNearbyWall();
                this.wallBlock = candidate == null ? null : candidate.wall();
                this.wallApproach = candidate == null ? null : candidate.approach();
            }

            if (this.wallBlock == null || this.wallApproach == null) {
                // With no wall found it falls back to range keeping and treats the target as
                // visible.
                this.tickRangeKeeping(target, this.spider.method_5858(target), true);
                return;
            }

            double approachDistance = this.spider.method_24515().method_10262(this.wallApproach);
            if (approachDistance > 4.0) {
                // Re-paths to the approach cell at most every 8 ticks, sharing repathCooldown with
                // tickRangeKeeping.
                if (--this.repathCooldown <= 0) {
                    this.repathCooldown = 8;
                    this.spider.method_5942().method_6337(
                            this.wallApproach.method_10263() + 0.5,
                            this.wallApproach.method_10264(),
                            this.wallApproach.method_10260() + 0.5,
                            1.22
                    );
                }
                return;
            }

            // Next to the wall it drops the path and steers straight at the wall column, aiming at
            // least 3 above itself and 5 above the target: spider at 64, target at 63 gives
            // max(67, 68) = 68.
            this.spider.method_5942().method_6340();
            double climbY = Math.max(this.spider.method_23318() + 3.0, target.method_23318() + 5.0);
            this.spider.method_5962().method_6239(
                    this.wallBlock.method_10263() + 0.5,
                    climbY,
                    this.wallBlock.method_10260() + 0.5,
                    1.28
            );

            class_243 velocity = this.spider.method_18798();
            // Forces an upward speed of at least 0.22 each tick spent at the wall.
            this.spider.method_18800(velocity.field_1352, Math.max(velocity.field_1351, 0.22), velocity.field_1350);
        }

        private void tickRangeKeeping(class_1309 target, double distanceSquared, boolean canSee) {
            // Acts only once every 8 ticks; the other calls just count down.
            if (--this.repathCooldown > 0) return;
            this.repathCooldown = 8;

            // Out of 18-block range or out of sight, it walks straight at the target.
            if (distanceSquared > MAX_DISTANCE_SQUARED || !canSee) {
                this.spider.method_5942().method_6335(target, 1.05);
                return;
            }

            if (distanceSquared < MIN_DISTANCE_SQUARED) {
                // Back off from the target with a random sideways offset.
                class_243 away = this.spider.method_19538().method_1020(target.method_19538());
                // If both positions coincide, +X is used so normalizing does not divide by zero.
                if (away.method_1027() < 1.0e-3) {
                    away = new class_243(1.0, 0.0, 0.0);
                }

                // Retreat is 7 blocks directly away plus 2 sideways, left or right at random:
                // spider at (0,64,0), target at (-3,64,0) gives (7,64,2) or (7,64,-2).
                away = away.method_1029().method_1021(7.0);
                class_243 side = new class_243(-away.field_1350, 0.0, away.field_1352)
                        .method_1029()
                        .method_1021(this.spider.method_59922().method_43056() ? 2.0 : -2.0);

                class_243 destination = this.spider.method_19538().method_1019(away).method_1019(side);
                this.spider.method_5942().method_6337(destination.field_1352, destination.field_1351, destination.field_1350, 1.18);
            } else {
                // Between 6 and 18 blocks and in sight, it stands still to shoot.
                this.spider.method_5942().method_6340();
            }
        }

        private boolean isWallStillUsable() {
            // Still usable means the wall column stays solid and both cells of the approach column
            // still pass method_26215.
            if (this.wallBlock == null || this.wallApproach == null) return false;
            class_1937 world = this.spider.method_37908();
            return isSolidWallColumn(world, this.wallBlock)
                    && world.method_8320(this.wallApproach).method_26215()
                    && world.method_8320(this.wallApproach.method_10084()).method_26215();
        }

        @Nullable
        private WallCandidate findNearbyWall() {
            class_1937 world = this.spider.method_37908();
            class_2338 origin = this.spider.method_24515();
            // Random start direction so repeated searches do not always favour the same side.
            int startIndex = this.spider.method_59922().method_43048(HORIZONTAL.length);

            for (int directionOffset = 0; directionOffset < HORIZONTAL.length; directionOffset++) {
                class_2350 direction = HORIZONTAL[(startIndex + directionOffset) % HORIZONTAL.length];
                // Checks up to 4 directions × 6 distances × 4 heights, 96 spots, and returns the
                // first match, nearest distance first in each direction.
                for (int distance = 2; distance <= 7; distance++) {
                    for (int yOffset = -1; yOffset <= 2; yOffset++) {
                        class_2338 wall = origin.method_10079(direction, distance).method_10069(0, yOffset, 0);
                        // The approach cell is one step back from the wall toward the spider; it
                        // and the cell above must pass method_26215, and the cell below must be
                        // solid to stand on.
                        class_2338 approach = wall.method_10093(direction.method_10153());
                        if (isSolidWallColumn(world, wall)
                                && world.method_8320(approach).method_26215()
                                && world.method_8320(approach.method_10084()).method_26215()
                                && world.method_8320(approach.method_10074()).method_26212(world, approach.method_10074())) {
                            return new WallCandidate(wall.method_10062(), approach.method_10062());
                        }
                    }
                }
            }

            return null;
        }

        private static boolean isSolidWallColumn(class_1937 world, class_2338 wall) {
            // A wall needs three solid cells stacked from the given position upward.
            return world.method_8320(wall).method_26212(world, wall)
                    && world.method_8320(wall.method_10084()).method_26212(world, wall.method_10084())
                    && world.method_8320(wall.method_10086(2)).method_26212(world, wall.method_10086(2));
        }

        private record WallCandidate(class_2338 wall, class_2338 approach) {
        }
    }
}
