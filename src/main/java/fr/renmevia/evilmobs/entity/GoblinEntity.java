/*
 * Drives a hostile mob that sneaks up behind a player, strikes, and then runs to a hiding spot,
 * with bow, crossbow and bomb-throwing variants. Its variant and main-hand item are rolled once,
 * either when method_5943 runs or on the first server tick, and the flags recording that are saved
 * and restored with the rest of its state. The server tick counts attackCooldown and fleeTicks
 * down, and the inner SneakyGoblinGoal reads them through canAttackNow and isFleeing to choose
 * each tick between a short counterattack, fleeing and stalking. Taking damage and being looked at
 * both raise fleeTicks, which pushes the goal into its fleeing branch.
 */
package fr.renmevia.evilmobs.entity;

import fr.renmevia.evilmobs.sound.ModSounds;

import java.util.EnumSet;

import net.minecraft.class_11;
import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1603;
import net.minecraft.class_1657;
import net.minecraft.class_1667;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_4050;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * method_7105 is the class_1603 hook; within this class it is called only by SneakyGoblinGoal,
 * always with a pullProgress of 1.0F, which the method does not read.
 */
public final class GoblinEntity extends class_1588 implements class_1603 {
    /**
     * Set after every swing in a counterattack, but while stalking only after a swing that lands.
     */
    public static final int ATTACK_COOLDOWN_TICKS = 40;
    /**
     * Full flee length after a landed sneak hit; stalking subtracts 15, 22 and 25 from it for a
     * thrown bomb (65), an arrow (58) and backing off from a too-close target (55).
     */
    public static final int POST_ATTACK_FLEE_TICKS = 80;
    /**
     * Applied through Math.max in method_5643, so a hit does not shorten a longer flee already
     * running.
     */
    public static final int HURT_FLEE_TICKS = 100;

    /**
     * Cooldown after a shot from method_7105, whether stalking or counterattacking.
     */
    private static final int RANGED_COOLDOWN_TICKS = 52;
    /**
     * Cooldown after throwMiniTnt; longer than the ranged one, so a bombardier attacks less often.
     */
    private static final int BOMB_COOLDOWN_TICKS = 76;
    private static final int TERRITORY_TARGET_POPULATION = 10;
    /**
     * assignTerritory draws reinforcementCooldown from between these two bounds.
     */
    private static final int MIN_REINFORCEMENT_COOLDOWN = 600;
    private static final int MAX_REINFORCEMENT_COOLDOWN = 1200;
    /**
     * Rolled once per goblin in initializeVariantAndEquipment: a float draw below 0.12 makes it a
     * bombardier, so 0.07 does and 0.5 does not.
     */
    private static final float BOMBARDIER_CHANCE = 0.12F;

    /**
     * Position matters: chooseMaterialWeighted picks by index 0 to 5 following the tier order in
     * its comments, so both tier arrays need that order and at least six entries.
     */
    private static final class_1792[] SWORDS = {
            class_1802.field_8091, class_1802.field_8528, class_1802.field_8371, class_1802.field_8845,
            class_1802.field_8802, class_1802.field_22022
    };
    private static final class_1792[] AXES = {
            class_1802.field_8406, class_1802.field_8062, class_1802.field_8475, class_1802.field_8825,
            class_1802.field_8556, class_1802.field_22025
    };
    /**
     * The two items holdsRangedWeapon accepts; method_7105 gives field_8399 more speed, less
     * spread and a higher method_7438 value than field_8102.
     */
    private static final class_1792[] RANGED_WEAPONS = {class_1802.field_8102, class_1802.field_8399};
    /**
     * Reached on 5 in 100 weapon rolls; holdsRangedWeapon does not accept these items, so their
     * holders fight in melee only.
     */
    private static final class_1792[] RARE_WEAPONS = {class_1802.field_8547, class_1802.field_49814};

    /**
     * Ticks until the next attack; the server tick lowers it by one down to 0, and canAttackNow
     * allows an attack at 0 or below.
     */
    private int attackCooldown;
    /**
     * Positive means fleeing; lowered by one each server tick, raised through beginFleeing or
     * method_5643, and set to 0 or capped at 8 directly by the goal.
     */
    private int fleeTicks;
    private int reinforcementCooldown;
    private boolean territoryMember;
    private boolean caveTerritory;
    /**
     * Together with variantInitialized this guards the one-time roll; setBombardier clears only
     * this flag so the next server tick re-equips without re-rolling the variant.
     */
    private boolean equipmentInitialized;
    private boolean variantInitialized;
    private boolean bombardier;
    private boolean territoryFounder;
    private boolean territoryInitialized;
    /**
     * Anchor for findHidingSpot, which favours spots near it; null gives no home bonus. Set by
     * method_5943 when still null, by assignHome, by assignTerritory and by loading.
     */
    @Nullable
    private class_2338 homePos;

    public GoblinEntity(class_1299<? extends GoblinEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 5;
    }

    public static class_5132.class_5133 createGoblinAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 18.0)
                .method_26868(class_5134.field_23719, 0.30)
                .method_26868(class_5134.field_23721, 6.0)
                .method_26868(class_5134.field_23724, 2.0)
                .method_26868(class_5134.field_23717, 28.0);
    }

    @Override
    protected void method_5959() {
        // SneakyGoblinGoal at priority 1 ranks ahead of the entries at 7 and 8 in field_6201, and
        // it starts only when method_5968 returns a player.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new SneakyGoblinGoal(this));
        this.field_6201.method_6277(7, new class_1394(this, 0.85));
        this.field_6201.method_6277(8, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, false));
    }

    @Nullable
    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 entityData) {
        // super runs first; a home already assigned or loaded is kept, so a goblin given a
        // territory before this call is not re-homed to its spawn block.
        class_1315 result = super.method_5943(world, difficulty, spawnReason, entityData);
        if (this.homePos == null) {
            this.homePos = this.method_24515().method_10062();
        }
        // Sets both flags, so the fallback in the server tick does nothing further for this
        // goblin.
        this.initializeVariantAndEquipment();
        return result;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Everything below runs only where the world's field_9236 is false; the counters and rolls
        // are not updated anywhere else.
        if (!this.method_37908().field_9236) {
            ModTargeting.clearInvalidCreativeTarget(this);
            // Fallback for goblins that reach a tick without method_5943 having run, and the
            // re-equip path after setBombardier cleared equipmentInitialized.
            if (!this.equipmentInitialized || !this.variantInitialized) {
                this.initializeVariantAndEquipment();
            }
            // Both counters stop at 0, so they do not go negative here.
            if (this.attackCooldown > 0) {
                this.attackCooldown--;
            }
            if (this.fleeTicks > 0) {
                this.fleeTicks--;
            }
            this.initializeStructureTerritory();
            this.tickTerritoryRepopulation();
        }
    }

    private void initializeVariantAndEquipment() {
        if (!this.variantInitialized) {
            this.bombardier = this.field_5974.method_43057() < BOMBARDIER_CHANCE;
            this.variantInitialized = true;
        }

        if (!this.equipmentInitialized) {
            // A bombardier's main hand is replaced outright with field_8626 and 0.0F is passed to
            // method_5946 for that slot; other goblins only receive a weapon when the hand is
            // empty, so an item already held is kept.
            if (this.bombardier) {
                this.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8626));
                this.method_5946(class_1304.field_6173, 0.0F);
            } else if (this.method_6047().method_7960()) {
                this.method_5673(class_1304.field_6173, this.createRandomWeapon());
                this.method_5946(class_1304.field_6173, 0.085F);
            }
            // Set even when nothing was given, so a goblin with an occupied hand is not re-checked
            // every tick.
            this.equipmentInitialized = true;
        }
    }

    /**
     * One roll out of 100 picks the family: 0 to 61 swords (62%), 62 to 77 axes (16%), 78 to 94
     * bow or crossbow (17%), 95 to 99 a rare weapon (5%). A roll of 70, for example, sends AXES to
     * chooseMaterialWeighted, which makes a second roll for the tier.
     */
    private class_1799 createRandomWeapon() {
        int roll = this.field_5974.method_43048(100);
        class_1792 selected;
        if (roll < 62) {
            selected = chooseMaterialWeighted(this.field_5974, SWORDS);
        } else if (roll < 78) {
            selected = chooseMaterialWeighted(this.field_5974, AXES);
        } else if (roll < 95) {
            selected = RANGED_WEAPONS[this.field_5974.method_43048(RANGED_WEAPONS.length)];
        } else {
            selected = RARE_WEAPONS[this.field_5974.method_43048(RARE_WEAPONS.length)];
        }
        return new class_1799(selected);
    }

    /**
     * Maps a second roll out of 100 to tiers with weights 24, 30, 28, 9, 7 and 2: a roll of 10
     * gives index 0, 60 gives index 2, 90 gives index 3 and 99 gives index 5. Both callers pass
     * six-entry arrays.
     */
    private static class_1792 chooseMaterialWeighted(class_5819 random, class_1792[] weapons) {
        int roll = random.method_43048(100);
        int index;
        if (roll < 24) {
            index = 0; // wood
        } else if (roll < 54) {
            index = 1; // stone
        } else if (roll < 82) {
            index = 2; // iron
        } else if (roll < 91) {
            index = 3; // golden
        } else if (roll < 98) {
            index = 4; // diamond
        } else {
            index = 5; // netherite
        }
        return weapons[index];
    }

    @Override
    public void method_7105(class_1309 target, float pullProgress) {
        // Only spawns a projectile in a class_3218 world; otherwise it returns before any swing or
        // sound.
        if (!(this.method_37908() instanceof class_3218 world)) {
            return;
        }
        class_1799 weapon = this.method_6047();
        class_1667 arrow = new class_1667(world, this, new class_1799(class_1802.field_8107), weapon);
        double dx = target.method_23317() - this.method_23317();
        double dz = target.method_23321() - this.method_23321();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        // Aims at target.method_23323(0.35) relative to the arrow's own height and adds 0.18 per
        // block of horizontal distance to lift the shot: a target 10 blocks away gets 1.8 added to
        // dy.
        double dy = target.method_23323(0.35) - arrow.method_23318() + horizontal * 0.18;
        // With field_8399 in hand the shot gets speed 1.85, divergence 4.0 and 4.25 for
        // method_7438; any other item gets 1.55, 7.0 and 3.5.
        float speed = weapon.method_31574(class_1802.field_8399) ? 1.85F : 1.55F;
        float divergence = weapon.method_31574(class_1802.field_8399) ? 4.0F : 7.0F;
        arrow.method_7438(weapon.method_31574(class_1802.field_8399) ? 4.25 : 3.5);
        arrow.method_7485(dx, dy, dz, speed, divergence);
        world.method_8649(arrow);
        this.method_6104(class_1268.field_5808);
        // Pitch varies from 0.96 to 1.06; playAttackVoice still sounds on only about 12 in 100
        // calls.
        this.playAttackVoice(0.68F, 0.96F + this.field_5974.method_43057() * 0.10F);
    }

    private void throwMiniTnt(class_1309 target) {
        if (!(this.method_37908() instanceof class_3218 world)) {
            return;
        }
        MiniTntEntity miniTnt = new MiniTntEntity(world, this);
        double dx = target.method_23317() - this.method_23317();
        double dz = target.method_23321() - this.method_23321();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        // Compared with method_7105 it aims lower (0.25) and lifts more steeply (0.26 per block)
        // to suit the slower 0.92 speed: a target 8 blocks away gets 2.08 added to dy.
        double dy = target.method_23323(0.25) - miniTnt.method_23318() + horizontal * 0.26;
        miniTnt.method_7485(dx, dy, dz, 0.92F, 5.0F);
        world.method_8649(miniTnt);
        this.method_6104(class_1268.field_5808);
        this.playAttackVoice(0.72F, 0.78F + this.field_5974.method_43057() * 0.08F);
    }

    public boolean holdsRangedWeapon() {
        class_1799 stack = this.method_6047();
        return stack.method_31574(class_1802.field_8102) || stack.method_31574(class_1802.field_8399);
    }

    public boolean isHoldingCrossbow() {
        return this.method_6047().method_31574(class_1802.field_8399);
    }

    public boolean isBombardier() {
        return this.bombardier;
    }

    /**
     * Forces the variant so the random roll cannot override it, and clearing equipmentInitialized
     * makes the next server tick run the equipment step again. Set to true, the main hand becomes
     * field_8626; set to false, the hand is only filled when empty, so an item already held stays.
     */
    public void setBombardier(boolean bombardier) {
        this.bombardier = bombardier;
        this.variantInitialized = true;
        this.equipmentInitialized = false;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        boolean damaged = super.method_5643(source, amount);
        // Acts only when super reports damage and on the server: flight is extended to at least
        // 100 ticks, and a player found through source.method_5529 is passed to method_5980.
        if (damaged && !this.method_37908().field_9236) {
            this.fleeTicks = Math.max(this.fleeTicks, HURT_FLEE_TICKS);
            if (source.method_5529() instanceof class_1657 player) {
                this.method_5980(player);
            }
        }
        return damaged;
    }

    @Override
    protected @Nullable class_3414 method_5994() {
        return ModSounds.GOBLIN_AMBIENT;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return ModSounds.GOBLIN_HURT;
    }

    @Override
    protected class_3414 method_6002() {
        return ModSounds.GOBLIN_DEATH;
    }

    @Override
    public int method_5970() {
        return 900;
    }

    @Override
    public void method_5966() {
        // Passes on to super on about 1 call in 4, thinning the ambient sound.
        if (this.field_5974.method_43057() < 0.25F) {
            super.method_5966();
        }
    }

    private void playAttackVoice(float volume, float pitch) {
        // Shared by melee, arrow and bomb attacks; the sound plays on about 12 in 100 calls.
        if (this.field_5974.method_43057() < 0.12F) {
            this.method_5783(ModSounds.GOBLIN_ATTACK, volume, pitch);
        }
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        super.method_5712(pos, state);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("AttackCooldown", this.attackCooldown);
        nbt.method_10569("FleeTicks", this.fleeTicks);
        nbt.method_10569("ReinforcementCooldown", this.reinforcementCooldown);
        nbt.method_10556("TerritoryMember", this.territoryMember);
        nbt.method_10556("CaveTerritory", this.caveTerritory);
        nbt.method_10556("EquipmentInitialized", this.equipmentInitialized);
        nbt.method_10556("VariantInitialized", this.variantInitialized);
        nbt.method_10556("Bombardier", this.bombardier);
        nbt.method_10556("TerritoryFounder", this.territoryFounder);
        nbt.method_10556("TerritoryInitialized", this.territoryInitialized);
        // Home coordinates are written only when homePos is set; the loader restores it only when
        // all three keys exist.
        if (this.homePos != null) {
            nbt.method_10569("HomeX", this.homePos.method_10263());
            nbt.method_10569("HomeY", this.homePos.method_10264());
            nbt.method_10569("HomeZ", this.homePos.method_10260());
        }
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.attackCooldown = nbt.method_10550("AttackCooldown");
        this.fleeTicks = nbt.method_10550("FleeTicks");
        this.reinforcementCooldown = nbt.method_10550("ReinforcementCooldown");
        this.territoryMember = nbt.method_10577("TerritoryMember");
        this.caveTerritory = nbt.method_10577("CaveTerritory");
        this.equipmentInitialized = nbt.method_10577("EquipmentInitialized");
        // Data holding a Bombardier key but no VariantInitialized flag still counts as rolled, so
        // loading does not roll a new variant over the stored one.
        this.variantInitialized = nbt.method_10577("VariantInitialized") || nbt.method_10545("Bombardier");
        this.bombardier = nbt.method_10577("Bombardier");
        this.territoryFounder = nbt.method_10577("TerritoryFounder");
        this.territoryInitialized = nbt.method_10577("TerritoryInitialized");
        // Without all three home keys homePos keeps its current value.
        if (nbt.method_10545("HomeX") && nbt.method_10545("HomeY") && nbt.method_10545("HomeZ")) {
            this.homePos = new class_2338(nbt.method_10550("HomeX"), nbt.method_10550("HomeY"), nbt.method_10550("HomeZ"));
        }
    }

    public void assignHome(class_2338 pos) {
        this.homePos = pos.method_10062();
    }

    /**
     * Marks the goblin as a territory member homed at pos, and draws reinforcementCooldown between
     * 600 and 1200.
     */
    public void assignTerritory(class_2338 pos, boolean caveTerritory) {
        this.homePos = pos.method_10062();
        this.caveTerritory = caveTerritory;
        this.territoryMember = true;
        this.reinforcementCooldown = this.field_5974.method_39332(MIN_REINFORCEMENT_COOLDOWN, MAX_REINFORCEMENT_COOLDOWN);
    }

    private void initializeStructureTerritory() {
    }

    private void tickTerritoryRepopulation() {
    }

    public boolean isFleeing() {
        return this.fleeTicks > 0;
    }

    /**
     * Does not shorten a running flee: with 30 ticks left, beginFleeing(70) gives 70; with 90 left
     * it stays 90.
     */
    private void beginFleeing(int ticks) {
        this.fleeTicks = Math.max(this.fleeTicks, ticks);
    }

    private boolean canAttackNow() {
        return this.attackCooldown <= 0;
    }

    private void resetAttackCooldown(int ticks) {
        this.attackCooldown = ticks;
    }

    /**
     * Controls stalking, fleeing and brief counterattacks against a player target. method_6264
     * caches the player; each method_6268 call first continues any counterattack, then turns to
     * flight if the player is looking at the goblin or fleeTicks is positive, and otherwise
     * stalks. Stuck tracking during flight can switch the goal into a 35-tick counterattack.
     */
    private static final class SneakyGoblinGoal extends class_1352 {
        private static final double STALK_SPEED = 1.12;
        private static final double FLEE_SPEED = 1.72;
        /**
         * Squared distances: 1024 is 32 blocks, beyond which the goal stops; 25 and 361 bound
         * stalking ranged attacks to 5 to 19 blocks.
         */
        private static final double MAX_TARGET_DISTANCE_SQUARED = 1024.0;
        private static final double MIN_RANGED_DISTANCE_SQUARED = 25.0;
        private static final double MAX_RANGED_DISTANCE_SQUARED = 361.0;
        /**
         * Flight must be stuck for 100 ticks with six failed repaths in a row before a
         * counterattack of 35 ticks starts.
         */
        private static final int STUCK_THRESHOLD_TICKS = 100;
        private static final int DIRECT_ASSAULT_TICKS = 35;
        private static final int FAILED_ESCAPE_LIMIT = 6;

        private final GoblinEntity goblin;
        @Nullable
        private class_1657 player;
        @Nullable
        private class_2338 hideTarget;
        @Nullable
        private class_243 lastPosition;
        /**
         * Countdown to the next path request; each branch resets it to its own interval: 5 in a
         * counterattack, 6 when stalking, 12 when fleeing.
         */
        private int repathTicks;
        private int stuckTicks;
        private int failedEscapePaths;
        private int directAssaultTicks;

        private SneakyGoblinGoal(GoblinEntity goblin) {
            this.goblin = goblin;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            // Only a living player with method_7337 false is accepted, and it is cached so later
            // ticks keep working on the same player.
            if (this.goblin.method_5968() instanceof class_1657 target && target.method_5805() && !target.method_7337()) {
                this.player = target;
                return true;
            }
            return false;
        }

        @Override
        public boolean method_6266() {
            // Ends the goal when the player dies, when method_7337 becomes true, or when the
            // player is more than 32 blocks away.
            return this.player != null
                    && this.player.method_5805()
                    && !this.player.method_7337()
                    && this.goblin.method_5858(this.player) <= MAX_TARGET_DISTANCE_SQUARED;
        }

        @Override
        public void method_6269() {
            // With repathTicks at 0 the first pre-decrement reaches -1, so the first tick in any
            // branch requests a path at once.
            this.repathTicks = 0;
            this.hideTarget = null;
            this.lastPosition = this.goblin.method_19538();
            this.stuckTicks = 0;
            this.failedEscapePaths = 0;
            this.directAssaultTicks = 0;
        }

        @Override
        public void method_6270() {
            this.player = null;
            this.hideTarget = null;
            this.lastPosition = null;
            this.stuckTicks = 0;
            this.failedEscapePaths = 0;
            this.directAssaultTicks = 0;
            // Stops navigation and restores pose field_18076 and method_5728(false), undoing what
            // stalking and flight set while the goal ran.
            this.goblin.method_5942().method_6340();
            this.goblin.method_18380(class_4050.field_18076);
            this.goblin.method_5728(false);
        }

        @Override
        public boolean method_38846() {
            return true;
        }

        @Override
        public void method_6268() {
            class_1657 target = this.player;
            if (target == null) {
                return;
            }

            // A running counterattack comes first, so being watched cannot turn it back into
            // flight until its ticks are used up.
            if (this.directAssaultTicks > 0) {
                this.directAssaultTicks--;
                this.tickDirectAssault(target);
                return;
            }

            // Checked before the flee test, so being watched sends the goblin into flight in the
            // same tick.
            if (isObservedBy(target, this.goblin)) {
                this.goblin.beginFleeing(70);
            }

            if (this.goblin.isFleeing()) {
                this.tickFleeing(target);
                return;
            }

            this.tickStalking(target);
            // Passing false only updates the stuck counters; the counterattack switch needs the
            // escaping flag.
            this.updateMovementProgress(false, target);
        }

        private void updateMovementProgress(boolean escaping, class_1657 target) {
            class_243 current = this.goblin.method_19538();
            boolean navigationActive = !this.goblin.method_5942().method_6357();
            // Moving less than 0.05 block (0.0025 squared) while navigation is active counts as
            // stuck; moving more than 0.1 block (0.01) removes four stuck ticks; anything between
            // leaves the count alone. So 100 stuck ticks in a row reach the threshold, and one
            // good step pulls it back to 96.
            if (this.lastPosition != null && current.method_1025(this.lastPosition) < 0.0025 && navigationActive) {
                this.stuckTicks++;
            } else if (current.method_1025(this.lastPosition == null ? current : this.lastPosition) > 0.01) {
                this.stuckTicks = Math.max(0, this.stuckTicks - 4);
            }
            this.lastPosition = current;

            // Cornered with no way out: stop fleeing and fight back for a short while
            if (escaping && this.failedEscapePaths >= FAILED_ESCAPE_LIMIT && this.stuckTicks >= STUCK_THRESHOLD_TICKS && this.goblin.method_5858(target) <= 12.25 && !hasNearbyEscapeRoom(this.goblin, target)) {
                // Zeroing fleeTicks means that once the 35 ticks pass the goblin goes back to
                // stalking unless it is watched or hurt again.
                this.directAssaultTicks = DIRECT_ASSAULT_TICKS;
                this.stuckTicks = 0;
                this.failedEscapePaths = 0;
                this.goblin.fleeTicks = 0;
                this.hideTarget = null;
            }
        }

        private void tickDirectAssault(class_1657 target) {
            // Counterattack stance: pose field_18076, method_5728(true), and a faster head turn
            // limit of 45 than stalking's 30.
            this.goblin.method_18380(class_4050.field_18076);
            this.goblin.method_5728(true);
            this.goblin.method_5988().method_6226(target, 45.0F, 45.0F);

            double distanceSquared = this.goblin.method_5858(target);
            boolean canSee = this.goblin.method_5985().method_6369(target);
            // Ranged options need a clear view and a ready cooldown: a bombardier throws from 3.5
            // to 19 blocks (12.25 to 361 squared), and a bow or crossbow holder shoots from 3 to
            // 19 blocks; each stops navigation first so it fires standing still.
            if (this.goblin.canAttackNow() && canSee) {
                if (this.goblin.isBombardier() && distanceSquared >= 12.25 && distanceSquared <= MAX_RANGED_DISTANCE_SQUARED) {
                    this.goblin.method_5942().method_6340();
                    this.goblin.throwMiniTnt(target);
                    this.goblin.resetAttackCooldown(BOMB_COOLDOWN_TICKS);
                    return;
                }
                if (this.goblin.holdsRangedWeapon() && distanceSquared >= 9.0 && distanceSquared <= MAX_RANGED_DISTANCE_SQUARED) {
                    this.goblin.method_5942().method_6340();
                    this.goblin.method_7105(target, 1.0F);
                    this.goblin.resetAttackCooldown(RANGED_COOLDOWN_TICKS);
                    return;
                }
            }

            // Chases the player directly at 1.35, re-pathing every 5 ticks or whenever navigation
            // is idle.
            if (--this.repathTicks <= 0 || this.goblin.method_5942().method_6357()) {
                this.repathTicks = 5;
                this.goblin.method_5942().method_6335(target, 1.35);
            }

            // 3.15 squared is about 1.77 blocks. The cooldown follows every swing, so a blocked
            // blow is not retried each tick; the voice only when method_6121 reports a hit.
            if (distanceSquared <= 3.15 && this.goblin.canAttackNow()) {
                this.goblin.method_6104(class_1268.field_5808);
                if (this.goblin.method_6121(target)) {
                    this.goblin.playAttackVoice(0.78F, 0.90F + this.goblin.method_59922().method_43057() * 0.10F);
                }
                this.goblin.resetAttackCooldown(ATTACK_COOLDOWN_TICKS);
            }
        }

        private void tickStalking(class_1657 target) {
            this.goblin.method_18380(class_4050.field_18081);
            this.goblin.method_5728(false);
            this.goblin.method_5988().method_6226(target, 30.0F, 30.0F);

            double distanceSquared = this.goblin.method_5858(target);
            // From 5 to 19 blocks with a clear view, a bombardier throws and then flees 65 ticks,
            // and a bow or crossbow holder shoots and then flees 58 ticks.
            if (this.goblin.canAttackNow()
                    && distanceSquared >= MIN_RANGED_DISTANCE_SQUARED
                    && distanceSquared <= MAX_RANGED_DISTANCE_SQUARED
                    && this.goblin.method_5985().method_6369(target)) {
                if (this.goblin.isBombardier()) {
                    this.goblin.method_5942().method_6340();
                    this.goblin.throwMiniTnt(target);
                    this.goblin.resetAttackCooldown(BOMB_COOLDOWN_TICKS);
                    this.goblin.beginFleeing(POST_ATTACK_FLEE_TICKS - 15);
                    return;
                }
                if (this.goblin.holdsRangedWeapon()) {
                    this.goblin.method_5942().method_6340();
                    this.goblin.method_7105(target, 1.0F);
                    this.goblin.resetAttackCooldown(RANGED_COOLDOWN_TICKS);
                    this.goblin.beginFleeing(POST_ATTACK_FLEE_TICKS - 22);
                    return;
                }
            }

            // Ranged and bomb goblins closer than 5 blocks flee 55 ticks to open distance instead
            // of closing in for melee.
            if ((this.goblin.isBombardier() || this.goblin.holdsRangedWeapon()) && distanceSquared < MIN_RANGED_DISTANCE_SQUARED) {
                this.goblin.beginFleeing(POST_ATTACK_FLEE_TICKS - 25);
                return;
            }

            // Sneak towards a point behind the player, weaving from side to side
            class_243 facing = target.method_5828(1.0F).method_1021(1.90);
            class_243 behind = target.method_19538().method_1020(facing);
            double sideOffset = class_3532.method_15374((this.goblin.field_6012 + this.goblin.method_5628()) * 0.08F) * 1.25;
            // (-z, 0, x) turns the facing vector 90 degrees in the horizontal plane before it is
            // normalized and scaled by the offset.
            class_243 side = new class_243(-facing.field_1350, 0.0, facing.field_1352).method_1029().method_1021(sideOffset);
            class_243 destination = behind.method_1019(side);

            if (--this.repathTicks <= 0) {
                this.repathTicks = 6;
                this.goblin.method_5942().method_6337(destination.field_1352, destination.field_1351, destination.field_1350, STALK_SPEED);
            }

            // Melee needs the goblin behind the player as well as within about 1.77 blocks; the
            // cooldown and flight start only when method_6121 reports a hit, so a failed swing can
            // be retried on the next tick.
            if (distanceSquared <= 3.15 && isBehind(target, this.goblin) && this.goblin.canAttackNow()) {
                this.goblin.method_6104(class_1268.field_5808);
                if (this.goblin.method_6121(target)) {
                    this.goblin.playAttackVoice(0.74F, 0.88F + this.goblin.method_59922().method_43057() * 0.12F);
                    this.goblin.resetAttackCooldown(ATTACK_COOLDOWN_TICKS);
                    this.goblin.beginFleeing(POST_ATTACK_FLEE_TICKS);
                    this.hideTarget = null;
                }
            }
        }

        private void tickFleeing(class_1657 target) {
            this.goblin.method_18380(class_4050.field_18076);
            this.goblin.method_5728(true);

            // Looks for a new hiding spot every 12 ticks, when navigation goes idle, or when none
            // is held.
            if (--this.repathTicks <= 0 || this.goblin.method_5942().method_6357() || this.hideTarget == null) {
                this.repathTicks = 12;
                this.hideTarget = findHidingSpot(this.goblin, target);
                boolean pathStarted = false;
                if (this.hideTarget != null) {
                    // Paths to the middle of the block, hence +0.5 on x and z.
                    pathStarted = this.goblin.method_5942().method_6337(
                            this.hideTarget.method_10263() + 0.5,
                            this.hideTarget.method_10264(),
                            this.hideTarget.method_10260() + 0.5,
                            FLEE_SPEED
                    );
                }
                if (!pathStarted) {
                    // Fallback target: 11 blocks straight away from the player plus 3.5 blocks to
                    // a random side. When both stand at the same spot, +x is used so normalizing
                    // has a direction.
                    class_243 away = this.goblin.method_19538().method_1020(target.method_19538());
                    if (away.method_1027() < 0.001) {
                        away = new class_243(1.0, 0.0, 0.0);
                    }
                    away = away.method_1029().method_1021(11.0);
                    class_243 sideways = new class_243(-away.field_1350, 0.0, away.field_1352).method_1029().method_1021(this.goblin.method_59922().method_43056() ? 3.5 : -3.5);
                    class_243 fallback = this.goblin.method_19538().method_1019(away).method_1019(sideways);
                    pathStarted = this.goblin.method_5942().method_6337(fallback.field_1352, fallback.field_1351, fallback.field_1350, FLEE_SPEED);
                }
                // Any started path resets the failure count, so FAILED_ESCAPE_LIMIT needs six
                // failed repaths in a row.
                if (pathStarted) {
                    this.failedEscapePaths = 0;
                } else {
                    this.failedEscapePaths++;
                }
            }

            this.updateMovementProgress(true, target);

            // Getting within 2.0 of the hiding spot while unseen caps fleeTicks at 8 and restores
            // the stalking pose, so stalking resumes shortly after.
            if (!isObservedBy(target, this.goblin) && this.hideTarget != null && this.goblin.method_24515().method_19771(this.hideTarget, 2.0)) {
                this.goblin.fleeTicks = Math.min(this.goblin.fleeTicks, 8);
                this.goblin.method_18380(class_4050.field_18081);
                this.goblin.method_5728(false);
            }
        }

        /**
         * Requires player.method_6057(goblin), an eye-to-eye distance from 0.001 to 22 blocks, and
         * a dot product of the look vector with the normalized direction above 0.38, a cone of
         * about 67.7 degrees around where the player looks.
         */
        private static boolean isObservedBy(class_1657 player, GoblinEntity goblin) {
            if (!player.method_6057(goblin)) {
                return false;
            }
            class_243 toGoblin = goblin.method_33571().method_1020(player.method_33571());
            double distance = toGoblin.method_1033();
            if (distance < 0.001 || distance > 22.0) {
                return false;
            }
            double attention = player.method_5828(1.0F).method_1026(toGoblin.method_1029());
            return attention > 0.38;
        }

        /**
         * Uses feet positions; a dot below -0.38 puts the goblin more than about 112 degrees away
         * from the player's look, the rear cone mirroring isObservedBy.
         */
        private static boolean isBehind(class_1657 player, GoblinEntity goblin) {
            class_243 fromPlayer = goblin.method_19538().method_1020(player.method_19538()).method_1029();
            return player.method_5828(1.0F).method_1026(fromPlayer) < -0.38;
        }

        /**
         * Samples 34 columns at random angles, 7 to 18 blocks from the goblin, each from a base
         * height within 3 of the goblin's. Each column is scanned from 3 above down to 5 below,
         * and the first standable spot farther from the player than the goblin by more than 6
         * squared units is scored; standable spots that are too close are skipped and the scan
         * continues downward. Returns null if no column yields a spot.
         */
        @Nullable
        private static class_2338 findHidingSpot(GoblinEntity goblin, class_1657 player) {
            class_1937 world = goblin.method_37908();
            class_5819 random = goblin.method_59922();
            class_2338 best = null;
            double bestScore = Double.NEGATIVE_INFINITY;

            for (int attempt = 0; attempt < 34; attempt++) {
                double angle = random.method_43058() * 6.2831855F;
                double distance = 7.0 + random.method_43058() * 11.0;
                int x = class_3532.method_15357(goblin.method_23317() + class_3532.method_15362((float) angle) * distance);
                int z = class_3532.method_15357(goblin.method_23321() + class_3532.method_15374((float) angle) * distance);
                int baseY = goblin.method_31478() + random.method_39332(-3, 3);

                for (int dy = 3; dy >= -5; dy--) {
                    class_2338 candidate = new class_2338(x, baseY + dy, z);
                    if (!isStandable(world, candidate)) {
                        continue;
                    }
                    double playerDistanceSquared = candidate.method_10262(player.method_24515());
                    if (playerDistanceSquared <= goblin.method_5858(player) + 6.0) {
                        continue;
                    }
                    // Score adds the squared player distance, 180 when the view is blocked, a home
                    // bonus of 100 minus 0.12 per squared block (zero past about 28.9 blocks) and
                    // up to 12 of noise. For example, 15 blocks from the player (225), hidden
                    // (180) and 10 blocks from home (88) scores 493 plus noise.
                    double hiddenBonus = isViewBlocked(world, player, candidate) ? 180.0 : 0.0;
                    double homeBonus = goblin.homePos == null ? 0.0 : Math.max(0.0, 100.0 - candidate.method_10262(goblin.homePos) * 0.12);
                    double score = playerDistanceSquared + hiddenBonus + homeBonus + random.method_43058() * 12.0;
                    if (score > bestScore) {
                        bestScore = score;
                        best = candidate;
                    }
                    // Only the first qualifying spot in each column is scored.
                    break;
                }
            }
            return best;
        }

        /**
         * Probes 12 directions 30 degrees apart at radii 3, 5 and 7, so 36 probes in all. Each
         * probe takes the first standable spot from 2 above to 3 below; if that spot is not more
         * than 9 squared units farther from the player than the goblin is now, the probe is
         * dropped. Otherwise a path from method_6348 must pass method_21655, and two successful
         * probes return true early.
         */
        private static boolean hasNearbyEscapeRoom(GoblinEntity goblin, class_1657 player) {
            class_1937 world = goblin.method_37908();
            double currentDistanceSquared = goblin.method_5858(player);
            int validDirections = 0;
            for (int radius : new int[] {3, 5, 7}) {
                for (int direction = 0; direction < 12; direction++) {
                    double angle = direction * 6.2831855F / 12.0;
                    int x = class_3532.method_15357(goblin.method_23317() + Math.cos(angle) * radius);
                    int z = class_3532.method_15357(goblin.method_23321() + Math.sin(angle) * radius);
                    for (int dy = 2; dy >= -3; dy--) {
                        class_2338 candidate = new class_2338(x, goblin.method_31478() + dy, z);
                        if (!isStandable(world, candidate)) {
                            continue;
                        }
                        if (candidate.method_10262(player.method_24515()) <= currentDistanceSquared + 9.0) {
                            break;
                        }
                        class_11 escapePath = goblin.method_5942().method_6348(candidate, 1);
                        if (escapePath != null && escapePath.method_21655()) {
                            validDirections++;
                            if (validDirections >= 2) {
                                return true;
                            }
                        }
                        break;
                    }
                }
            }
            return false;
        }

        /**
         * Standable means feet and head blocks are open and free of fluid, and the block below
         * passes method_26212.
         */
        private static boolean isStandable(class_1937 world, class_2338 pos) {
            class_2680 feet = world.method_8320(pos);
            class_2680 head = world.method_8320(pos.method_10084());
            class_2338 belowPos = pos.method_10074();
            class_2680 below = world.method_8320(belowPos);
            return isOpen(feet) && isOpen(head) && world.method_8316(pos).method_15769() && world.method_8316(pos.method_10084()).method_15769() && below.method_26212(world, belowPos);
        }

        private static boolean isOpen(class_2680 state) {
            // Open means method_26215 is true or the state is in tag field_44471.
            return state.method_26215() || state.method_26164(class_3481.field_44471);
        }

        /**
         * Walks the line from the player's eyes to 0.65 above class_243.method_24953(target) in
         * steps of about half a block (ceil(length * 2), at least 2), testing samples 2 through
         * steps - 2, so the first two samples and the last one are skipped. A 10-block line gives
         * 20 steps and tests 17 points; a line of at most 1.5 blocks tests nothing and returns
         * false.
         */
        private static boolean isViewBlocked(class_1937 world, class_1657 player, class_2338 target) {
            class_243 start = player.method_33571();
            class_243 end = class_243.method_24953(target).method_1031(0.0, 0.65, 0.0);
            double length = start.method_1022(end);
            int steps = Math.max(2, class_3532.method_15384(length * 2.0));
            for (int step = 2; step < steps - 1; step++) {
                class_243 point = start.method_35590(end, step / (double) steps);
                class_2338 pos = class_2338.method_49637(point.field_1352, point.field_1351, point.field_1350);
                class_2680 state = world.method_8320(pos);
                // The same openness rule as isOpen; any other block on the line counts as
                // blocking.
                if (!state.method_26215() && !state.method_26164(class_3481.field_44471)) {
                    return true;
                }
            }
            return false;
        }

    }
}
