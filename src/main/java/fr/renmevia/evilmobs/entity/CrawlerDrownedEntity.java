/*
 * A drowned-type mob that leaps at a target 4 to 10 blocks away and can strike it once while in
 * the air. LongLeapAttackGoal picks the moment to jump and calls beginLeap, which launches the mob
 * and raises a synced LEAPING flag. The entity tick then steers, tries the single hit and calls
 * finishLeap on landing, wall contact, water or timeout. finishLeap rolls the next cooldown, which
 * the tick counts down and the goal waits on. Only the cooldown is saved, and leap state is
 * cleared whenever the mob is loaded.
 */
package fr.renmevia.evilmobs.entity;

import java.util.EnumSet;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1428;
import net.minecraft.class_1551;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

public final class CrawlerDrownedEntity extends class_1551 {
    /**
     * This tracked flag reaches clients, so their tick also runs the in-air facing code while a
     * leap lasts.
     */
    private static final class_2940<Boolean> LEAPING = class_2945.method_12791(CrawlerDrownedEntity.class, class_2943.field_13323);
    /**
     * The cooldown after each leap is drawn from 58 to 88 ticks, both inclusive.
     */
    private static final int MIN_LEAP_COOLDOWN = 58;
    private static final int MAX_LEAP_COOLDOWN = 88;
    /**
     * A leap is force-ended after this many airborne ticks, and the goal stops continuing at the
     * same count.
     */
    private static final int MAX_LEAP_TICKS = 38;

    /**
     * It starts above zero, so a new mob waits 36 ticks before its first leap.
     */
    private int leapCooldown = 36;
    private int airborneLeapTicks;
    private boolean leapHit;

    public CrawlerDrownedEntity(class_1299<? extends class_1551> type, class_1937 world) {
        super(type, world);
        this.field_6194 = 7;
        this.method_5996(class_5134.field_23716).method_6192(22.0D);
        this.method_5996(class_5134.field_23719).method_6192(0.29D);
        this.method_5996(class_5134.field_23721).method_6192(4.5D);
        this.method_5996(class_5134.field_23717).method_6192(32.0D);
        // Health is set to the new maximum of 22 so the mob starts at full health after the base
        // value changed.
        this.method_6033((float)this.method_45325(class_5134.field_23716));
    }

    public static class_5132.class_5133 createCrawlerDrownedAttributes() {
        // Returns the inherited attribute set unchanged; the constructor overwrites the base
        // values afterwards.
        return class_1551.method_55746();
    }

    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(LEAPING, false);
    }

    protected void method_5959() {
        super.method_5959();
        this.field_6201.method_6277(1, new LongLeapAttackGoal(this));
    }

    /**
     * Chickens are refused before the parent's own riding checks run.
     */
    protected boolean method_5860(class_1297 entity) {
        return !(entity instanceof class_1428) && super.method_5860(entity);
    }

    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236) {
            // On the server it drops off any chicken it rides and clears that chicken's jockey
            // flag, so the mob fights on foot.
            if (this.method_5854() instanceof class_1428 chicken) {
                this.method_5848();
                chicken.method_6473(false);
            }

            ModTargeting.clearInvalidCreativeTarget(this);
            if (this.leapCooldown > 0) {
                this.leapCooldown--;
            }

            // Touching water cancels a leap at once, which matches the goal's refusal to start in
            // water.
            if (this.isLeaping() && this.method_5799()) {
                this.finishLeap();
            }
        }

        // From here on the code runs on both sides while the synced flag is set, but only the
        // server attacks or ends the leap.
        if (!this.isLeaping()) {
            return;
        }

        this.airborneLeapTicks++;
        class_1309 target = this.method_5968();
        if (target != null && target.method_5805()) {
            this.method_5988().method_6226(target, 55.0F, 45.0F);
            // The body yaw is matched to the head so the mob faces its target during the jump.
            this.method_5636(this.method_36454());
        }

        // A landed attack sets leapHit and blocks further hits this leap, while a failed attack
        // leaves it false so later ticks retry.
        if (!this.method_37908().field_9236 && !this.leapHit && target != null && this.canHitDuringLeap(target)) {
            this.leapHit = this.method_6121(target);
            if (this.leapHit) {
                class_243 push = target.method_19538().method_1020(this.method_19538());
                // push points from crawler to target, and passing its negated x and z drives the
                // target away from the crawler with strength 0.48.
                target.method_6005(0.48D, -push.field_1352, -push.field_1350);
            }
        }

        // Requiring more than 2 airborne ticks stops the leap from ending on take-off, when the
        // mob may still count as on the ground.
        if (!this.method_37908().field_9236 && this.airborneLeapTicks > 2 && (this.method_24828() || this.field_5976 || this.airborneLeapTicks >= MAX_LEAP_TICKS)) {
            this.finishLeap();
        }
    }

    private boolean canHitDuringLeap(class_1309 target) {
        // Boxes touch, or the target is within about 1.65 blocks
        return this.method_5829().method_1009(0.35D, 0.30D, 0.35D).method_994(target.method_5829())
                || this.method_5858(target) <= 1.65D * 1.65D;
    }

    private void beginLeap(class_1309 target) {
        // Path-following is stopped so navigation doesn't override the launch velocity.
        this.method_5942().method_6340();
        this.method_5988().method_6226(target, 70.0F, 55.0F);

        class_243 delta = target.method_19538().method_1020(this.method_19538());
        class_243 horizontal = new class_243(delta.field_1352, 0.0D, delta.field_1350);
        double distance = horizontal.method_1033();
        // If the target is straight above or below, there is no horizontal direction, so the
        // method returns without setting the flag and the goal's continue check then fails.
        if (distance < 0.001D) {
            return;
        }

        class_243 direction = horizontal.method_1021(1.0D / distance);
        // Both speeds grow with horizontal distance and are clamped. At 8 blocks they are
        // 0.86+0.344=1.204 and 0.47+0.136=0.606. At 4 blocks the vertical 0.538 is raised to 0.54.
        // At 10 blocks the horizontal 1.29 is capped at 1.28.
        double horizontalSpeed = class_3532.method_15350(0.86D + distance * 0.043D, 1.0D, 1.28D);
        double verticalSpeed = class_3532.method_15350(0.47D + distance * 0.017D, 0.54D, 0.66D);
        this.method_18800(direction.field_1352 * horizontalSpeed, verticalSpeed, direction.field_1350 * horizontalSpeed);
        // This marks the velocity as changed so the launch reaches clients.
        this.field_6007 = true;
        this.setLeaping(true);
        this.airborneLeapTicks = 0;
        this.leapHit = false;
        // Babies play the sound quieter and at a higher pitch.
        this.method_5783(class_3417.field_33438, this.method_6109() ? 0.64F : 0.82F, this.method_6109() ? 1.08F : 0.76F);
    }

    private void finishLeap() {
        this.setLeaping(false);
        this.airborneLeapTicks = 0;
        this.leapHit = false;
        // nextInt(31) returns 0 to 30, so the cooldown lands in 58 to 88.
        this.leapCooldown = MIN_LEAP_COOLDOWN + this.field_5974.method_43048(MAX_LEAP_COOLDOWN - MIN_LEAP_COOLDOWN + 1);
    }

    public boolean isLeaping() {
        return this.field_6011.method_12789(LEAPING);
    }

    private void setLeaping(boolean leaping) {
        this.field_6011.method_12778(LEAPING, leaping);
    }

    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        // The landing is processed inside the parent tick before finishLeap runs, so the flag is
        // still set at impact and no fall damage is taken.
        if (this.isLeaping()) {
            this.field_6017 = 0.0F;
            return false;
        }
        return super.method_5747(fallDistance, damageMultiplier, damageSource);
    }

    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("CrawlerLeapCooldown", this.leapCooldown);
    }

    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // A missing key reads as 0, giving no cooldown, and negative values are clamped to 0.
        this.leapCooldown = Math.max(0, nbt.method_10550("CrawlerLeapCooldown"));
        // A mob saved mid-leap comes back as an ordinary grounded mob.
        this.setLeaping(false);
        this.airborneLeapTicks = 0;
        this.leapHit = false;
    }

    /**
     * This goal chooses when to start a leap and stays active until the leap ends, keeping the
     * look on the chosen target.
     */
    private static final class LongLeapAttackGoal extends class_1352 {
        /**
         * These are squared bounds, so the goal accepts targets 4 to 10 blocks away.
         */
        private static final double MIN_DISTANCE_SQUARED = 16.0D;
        private static final double MAX_DISTANCE_SQUARED = 100.0D;

        private final CrawlerDrownedEntity crawler;
        @Nullable
        private class_1309 target;

        private LongLeapAttackGoal(CrawlerDrownedEntity crawler) {
            this.crawler = crawler;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        public boolean method_6264() {
            class_1309 currentTarget = this.crawler.method_5968();
            // The goal needs a live, visible target that passes ModTargeting, the mob on the
            // ground and out of water, and a spent cooldown.
            if (currentTarget == null || !currentTarget.method_5805() || ModTargeting.isInvalidCreativeTarget(currentTarget)
                    || !this.crawler.method_24828() || this.crawler.method_5799() || this.crawler.leapCooldown > 0
                    || !this.crawler.method_5985().method_6369(currentTarget)) {
                return false;
            }

            double distanceSquared = this.crawler.method_5858(currentTarget);
            if (distanceSquared < MIN_DISTANCE_SQUARED || distanceSquared > MAX_DISTANCE_SQUARED) {
                return false;
            }

            this.target = currentTarget;
            return true;
        }

        public boolean method_6266() {
            return this.crawler.isLeaping() && this.crawler.airborneLeapTicks < MAX_LEAP_TICKS
                    && this.target != null && this.target.method_5805();
        }

        public void method_6269() {
            if (this.target != null) {
                this.crawler.beginLeap(this.target);
            }
        }

        /**
         * The leap is ended here only when grounded or in water; otherwise it keeps flying and the
         * entity tick ends it by its own rules.
         */
        public void method_6270() {
            this.target = null;
            if (this.crawler.isLeaping() && (this.crawler.method_24828() || this.crawler.method_5799())) {
                this.crawler.finishLeap();
            }
        }

        /**
         * The goal tick runs every game tick so the look target is refreshed without gaps.
         */
        public boolean method_38846() {
            return true;
        }

        public void method_6268() {
            if (this.target != null) {
                this.crawler.method_5988().method_6226(this.target, 55.0F, 45.0F);
            }
        }
    }
}
