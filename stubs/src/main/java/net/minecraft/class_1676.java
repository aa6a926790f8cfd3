// Stand-in for the game's ProjectileEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.List;
import java.util.UUID;

/**
 * Plain projectile: keeps its owner (entity and UUID) and velocity. Each tick it looks along the
 * path it is about to travel (position to position + velocity) for the first entity it can hit
 * whose box the projectile's box overlaps, or the first solid block; a hit entity may deflect it
 * (method_56071), otherwise method_7488 runs with the hit. Then it moves by its velocity (through
 * the entity tick). It does not hit its owner until its box has left the owner's box.
 */
public abstract class class_1676 extends class_1297 {
    /** Spacing of the points checked along the path, in blocks. */
    private static final double SWEEP_STEP = 0.1;
    private static final double RADIANS_TO_DEGREES = 180.0 / Math.PI;

    private UUID ownerUuid;
    private class_1297 owner;
    private boolean leftOwner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    public void method_7432(class_1297 owner) {
        this.owner = owner;
        this.ownerUuid = owner == null ? null : owner.method_5667();
        // A new owner is not hit until the projectile has left it.
        this.leftOwner = false;
    }

    public class_1297 method_24921() {
        if (this.owner != null && !this.owner.method_31481()) {
            return this.owner;
        }
        if (this.ownerUuid != null && this.method_37908() instanceof class_3218 serverWorld) {
            this.owner = serverWorld.method_14190(this.ownerUuid);
            return this.owner;
        }
        return null;
    }

    /** Points the velocity along (x, y, z) at the given speed; divergence adds no spread here. */
    public void method_7485(double x, double y, double z, float speed, float divergence) {
        class_243 direction = new class_243(x, y, z);
        if (direction.method_1027() < 1.0E-7) {
            this.method_18799(class_243.field_1353);
            return;
        }
        class_243 velocity = direction.method_1029().method_1021(speed);
        this.method_18799(velocity);
        double horizontal = Math.sqrt(velocity.field_1352 * velocity.field_1352 + velocity.field_1350 * velocity.field_1350);
        this.method_36456((float) (Math.atan2(velocity.field_1352, velocity.field_1350) * RADIANS_TO_DEGREES));
        this.method_36457((float) (Math.atan2(velocity.field_1351, horizontal) * RADIANS_TO_DEGREES));
    }

    @Override
    public void method_5773() {
        this.updateLeftOwner();
        class_243 start = this.method_19538();
        if (this.shouldSweepForHits()) {
            class_239 hit = this.findHit(start, start.method_1019(this.method_18798()));
            if (hit != null) {
                this.hitOrDeflect(hit);
            }
        }
        if (this.method_31481()) {
            return;
        }
        // The hit may have changed the velocity (stopped, deflected); the move uses the new one.
        class_243 velocity = this.method_18798();
        super.method_5773();
        class_243 end = this.method_19538();
        if (end.method_1025(start) == 0.0 && velocity.method_1027() > 0.0) {
            // The entity tick did not move it, so it moves itself.
            end = start.method_1019(velocity);
            this.method_5814(end.field_1352, end.field_1351, end.field_1350);
        }
    }

    /** Whether this tick looks for hits; a projectile resting in the ground does not. */
    protected boolean shouldSweepForHits() {
        return true;
    }

    private void updateLeftOwner() {
        if (this.leftOwner) {
            return;
        }
        class_1297 currentOwner = this.method_24921();
        if (currentOwner == null || !this.method_5829().method_994(currentOwner.method_5829().method_1014(1.0))) {
            this.leftOwner = true;
        }
    }

    private void hitOrDeflect(class_239 hit) {
        if (hit instanceof class_3966 entityHit) {
            class_1297 hitEntity = entityHit.method_17782();
            class_9109 deflection = hitEntity.method_56071(this);
            if (deflection != null && deflection != class_9109.field_48347) {
                deflection.deflect(this, hitEntity, this.field_5974);
                return;
            }
        }
        this.method_7488(hit);
    }

    private class_239 findHit(class_243 start, class_243 end) {
        class_243 travel = end.method_1020(start);
        double length = Math.sqrt(travel.method_1027());
        int steps = Math.max(1, (int) Math.ceil(length / SWEEP_STEP));
        class_1937 world = this.method_37908();
        double halfWidth = this.method_17681() / 2.0;
        double height = this.method_17682();
        class_238 sweep = new class_238(
                Math.min(start.field_1352, end.field_1352) - halfWidth,
                Math.min(start.field_1351, end.field_1351),
                Math.min(start.field_1350, end.field_1350) - halfWidth,
                Math.max(start.field_1352, end.field_1352) + halfWidth,
                Math.max(start.field_1351, end.field_1351) + height,
                Math.max(start.field_1350, end.field_1350) + halfWidth);
        List<class_1297> candidates = world.method_8390(class_1297.class, sweep, entity -> entity != this && this.method_26958(entity));

        class_2338 previousBlock = class_2338.method_49637(start.field_1352, start.field_1351, start.field_1350);
        for (int i = 0; i <= steps; i++) {
            class_243 point = start.method_1019(travel.method_1021(i / (double) steps));
            class_238 box = new class_238(point.field_1352 - halfWidth, point.field_1351, point.field_1350 - halfWidth,
                    point.field_1352 + halfWidth, point.field_1351 + height, point.field_1350 + halfWidth);
            class_1297 nearest = null;
            double best = Double.MAX_VALUE;
            for (class_1297 candidate : candidates) {
                if (candidate.method_5829().method_994(box)) {
                    double distance = candidate.method_19538().method_1025(start);
                    if (distance < best) {
                        best = distance;
                        nearest = candidate;
                    }
                }
            }
            if (nearest != null) {
                return new class_3966(nearest);
            }
            if (i == 0) {
                continue;
            }
            class_2338 block = class_2338.method_49637(point.field_1352, point.field_1351, point.field_1350);
            class_2680 state = world.method_8320(block);
            if (!state.method_26215() && state.method_26212(world, block)) {
                return new class_3965(point, sideEntered(previousBlock, block, travel), block, false);
            }
            previousBlock = block;
        }
        return null;
    }

    /** The face of the block that a path coming from the previous block enters through. */
    private static class_2350 sideEntered(class_2338 from, class_2338 to, class_243 travel) {
        if (to.method_10263() != from.method_10263()) {
            return to.method_10263() > from.method_10263() ? class_2350.field_11039 : class_2350.field_11034;
        }
        if (to.method_10264() != from.method_10264()) {
            return to.method_10264() > from.method_10264() ? class_2350.field_11033 : class_2350.field_11036;
        }
        if (to.method_10260() != from.method_10260()) {
            return to.method_10260() > from.method_10260() ? class_2350.field_11043 : class_2350.field_11035;
        }
        return travel.field_1351 <= 0.0 ? class_2350.field_11036 : class_2350.field_11033;
    }

    /** Alive, not another projectile, not a spectator, and not the owner before leaving it. */
    protected boolean method_26958(class_1297 entity) {
        if (!entity.method_5805() || entity instanceof class_1676) {
            return false;
        }
        if (entity instanceof class_1657 player && player.method_7325()) {
            return false;
        }
        class_1297 currentOwner = this.method_24921();
        return this.leftOwner || currentOwner == null || entity != currentOwner;
    }

    /** Hands the hit on to method_7454 or method_24920 by its kind. */
    protected void method_7488(class_239 hitResult) {
        class_239.class_240 type = hitResult.method_17783();
        if (type == class_239.class_240.field_1331 && hitResult instanceof class_3966 entityHit) {
            this.method_7454(entityHit);
        } else if (type == class_239.class_240.field_1332 && hitResult instanceof class_3965 blockHit) {
            this.method_24920(blockHit);
        }
    }

    protected void method_7454(class_3966 entityHitResult) {
    }

    protected void method_24920(class_3965 blockHitResult) {
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (this.ownerUuid != null) {
            nbt.method_25927("Owner", this.ownerUuid);
        }
        nbt.method_10556("LeftOwner", this.leftOwner);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_25928("Owner")) {
            this.ownerUuid = nbt.method_25926("Owner");
            this.owner = null;
        }
        this.leftOwner = nbt.method_10577("LeftOwner");
    }
}
