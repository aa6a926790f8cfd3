/*
 * Defines a zombie variant that carries a beehive, tracked as a synced boolean that starts true
 * and gates all hive behaviour. While it has the hive, it releases two bees once shortly after
 * spawning, releases one more bee for each 2 points of health it loses, may drop a honeycomb when
 * hurt, heals slowly over time and bobs just under the water surface. Right-clicking it with
 * shears removes the hive: the player gets a beehive item holding stored bees, nearby linked bees
 * are discarded, and the mob is converted to another entity type. Its counters and the hive flag
 * are saved to and restored from NBT.
 */
package fr.renmevia.evilmobs.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_4482;
import net.minecraft.class_5132;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

public final class BeehiveZombieEntity extends class_1642 {
    /**
     * Synced boolean that defaults to true in method_5693 and is cleared only by shearing or by a
     * saved HasHive value of false.
     */
    private static final class_2940<Boolean> HAS_HIVE = class_2945.method_12791(BeehiveZombieEntity.class, class_2943.field_13323);

    /**
     * Every 2.0 points of real health loss releases one bee; any remainder carries over in
     * lostHealthAccumulator.
     */
    private static final float HEALTH_PER_BEE = 2.0F;
    private static final float HONEYCOMB_DROP_CHANCE = 0.18F;
    private static final int STARTING_BEE_COUNT = 2;
    /**
     * Depth below the detected water surface at which the mob's position is held while floating.
     */
    private static final double HIVE_WATERLINE_OFFSET = 1.68D;
    private static final int HONEY_HEAL_INTERVAL_TICKS = 1200;
    private static final float HONEY_HEAL_AMOUNT = 2.0F;

    /**
     * These three counters are written and read in the NBT methods at the end of the class, so
     * they survive a reload.
     */
    private boolean initialBeesSpawned;
    private float lostHealthAccumulator;
    private int honeyHealTimer;

    public BeehiveZombieEntity(class_1299<? extends class_1642> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 8;
    }

    public static class_5132.class_5133 createBeehiveZombieAttributes() {
        return class_1642.method_26940();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(HAS_HIVE, true);
    }

    public boolean hasHive() {
        return this.field_6011.method_12789(HAS_HIVE);
    }

    protected boolean method_7216() {
        return false;
    }

    protected boolean method_7209() {
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Everything below is server-only; the client only runs the parent tick.
        if (this.method_37908().field_9236 || !(this.method_37908() instanceof class_3218 serverWorld)) {
            return;
        }

        if (this.method_6109()) {
            this.method_7217(false);
        }

        // Waiting until field_6012 exceeds 4 delays the first bees a few ticks, and because the
        // flag is saved, a reloaded zombie does not release its starting pair again; these bees
        // get no target.
        if (this.hasHive() && !this.initialBeesSpawned && this.field_6012 > 4) {
            this.initialBeesSpawned = true;
            for (int i = 0; i < STARTING_BEE_COUNT; i++) {
                this.spawnHiveBee(serverWorld, null);
            }
        }

        if (this.hasHive() && this.method_5799()) {
            this.floatAtHiveLevel();
        }

        this.tickHoneyRegeneration();
    }

    /**
     * The timer resets whenever the hive is gone or health is full, so healing needs 1200
     * consecutive ticks spent below full health; for example, after a hit it heals 2.0 on the
     * 1200th tick and then starts counting again.
     */
    private void tickHoneyRegeneration() {
        if (!this.hasHive() || this.method_6032() >= this.method_6063()) {
            this.honeyHealTimer = 0;
            return;
        }

        this.honeyHealTimer++;
        if (this.honeyHealTimer < HONEY_HEAL_INTERVAL_TICKS) {
            return;
        }

        this.honeyHealTimer = 0;
        this.method_6025(HONEY_HEAL_AMOUNT);
        this.method_5783(class_3417.field_20615, 1.65F, 0.88F + this.field_5974.method_43057() * 0.1F);
    }

    // Keeps the hive bobbing just below the water surface.
    private void floatAtHiveLevel() {
        class_2338 feet = this.method_24515();
        int surfaceY = feet.method_10264();
        // Scans upward from the feet, at most 6 blocks, for the first position whose fluid state
        // is empty; if none is found, surfaceY ends at feet + 6. For example, with feet at 60 and
        // water at 60 and 61, the scan stops at 62, giving a target of 62 - 1.68 = 60.32.
        for (int y = feet.method_10264(); y <= feet.method_10264() + 5; y++) {
            class_2338 sample = new class_2338(feet.method_10263(), y, feet.method_10260());
            if (this.method_37908().method_8316(sample).method_15769()) {
                surfaceY = y;
                break;
            }

            surfaceY = y + 1;
        }

        double targetY = surfaceY - HIVE_WATERLINE_OFFSET;
        double error = targetY - this.method_23318();
        class_243 velocity = this.method_18798();
        // Keeps 46% of the old vertical speed and adds a correction of 0.14 per block of error,
        // clamped to -0.09 to 0.13; an error of 1.0 gives 0.14, which is clamped to 0.13, while
        // horizontal speed is damped to 88% each tick.
        double vertical = velocity.field_1351 * 0.46D + class_3532.method_15350(error * 0.14D, -0.09D, 0.13D);
        this.method_18800(velocity.field_1352 * 0.88D, vertical, velocity.field_1350 * 0.88D);
        // Clearing the fall distance stops the bobbing from building up as a fall.
        this.field_6017 = 0.0F;
        this.field_6007 = true;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // The critical bonus is removed before the parent call, and the health difference
        // afterwards measures what was actually lost after all reductions.
        float adjustedAmount = this.cancelCriticalBonus(source, amount);
        float healthBefore = this.method_6032();
        boolean damaged = super.method_5643(source, adjustedAmount);
        // A hit the parent rejected, or any client-side call, releases no bees and drops nothing.
        if (!damaged || this.method_37908().field_9236 || !(this.method_37908() instanceof class_3218 serverWorld)) {
            return damaged;
        }

        // Clamped at zero so a hit that leaves health higher never reduces the accumulator.
        float lostHealth = Math.max(0.0F, healthBefore - this.method_6032());
        this.lostHealthAccumulator += lostHealth;

        // Target choice for new bees: the living direct attacker, else the current target, else
        // the nearest living player within 16 blocks that passes the creative check; it can stay
        // null, and then bees spawn with no target.
        class_1309 attacker = source.method_5529() instanceof class_1309 living ? living : this.method_5968();
        if (attacker == null || !attacker.method_5805() || ModTargeting.isInvalidCreativeTarget(attacker)) {
            attacker = serverWorld.method_8390(
                    class_1657.class,
                    this.method_5829().method_1014(16.0D),
                    player -> player.method_5805() && !ModTargeting.isInvalidCreativeTarget(player)
            ).stream().min(Comparator.comparingDouble(this::method_5858)).orElse(null);
        }

        // For example, an accumulator of 1.0 plus a 5.0 loss gives 6.0, which releases three bees
        // and leaves 0; 0.5 plus 3.0 releases one bee and leaves 1.5.
        while (this.hasHive() && this.lostHealthAccumulator >= HEALTH_PER_BEE) {
            this.lostHealthAccumulator -= HEALTH_PER_BEE;
            this.spawnHiveBee(serverWorld, attacker);
        }

        // Rolled once per successful hit while the hive remains: an 18% chance of one honeycomb at
        // the mob's position.
        if (this.hasHive() && this.field_5974.method_43057() < HONEYCOMB_DROP_CHANCE) {
            class_2248.method_9577(serverWorld, this.method_24515(), new class_1799(class_1802.field_20414));
        }

        return true;
    }

    // Removes the 1.5x critical hit multiplier when the hit looks like a critical.
    private float cancelCriticalBonus(class_1282 source, float amount) {
        if (!(source.method_5529() instanceof class_1657 player)) {
            return amount;
        }

        boolean likelyCritical = player.field_6017 > 0.0F
                && !player.method_24828()
                && !player.method_6101()
                && !player.method_5799()
                && !player.method_6059(class_1294.field_5919)
                && !player.method_5765()
                && !player.method_5624()
                && player.method_7261(0.5F) > 0.9F;

        // Dividing by 1.5 undoes the bonus, turning a 9.0 hit into 6.0; hits that do not meet
        // every condition above pass through unchanged.
        return likelyCritical ? amount / 1.5F : amount;
    }

    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 shears = player.method_5998(hand);
        if (!this.hasHive() || !shears.method_31574(class_1802.field_8868)) {
            return super.method_5992(player, hand);
        }

        // The client only reports success; the server below builds the item and changes the mob.
        if (this.method_37908().field_9236) {
            return class_1269.field_5812;
        }

        class_3218 serverWorld = (class_3218) this.method_37908();
        List<HiveBeeEntity> linkedBees = this.getLinkedBees(serverWorld);
        // Stores 2 or 3 bees: 0 or 1 linked bees still give 2, 3 give 3, and 5 are capped at 3.
        int storedBeeCount = Math.max(STARTING_BEE_COUNT, Math.min(3, linkedBees.size()));
        List<class_4482.class_9309> storedBees = new ArrayList<>(storedBeeCount);
        for (int i = 0; i < storedBeeCount; i++) {
            // Every stored entry is made by the same call with argument 0, so all of the entries
            // are alike.
            storedBees.add(class_4482.class_9309.method_57584(0));
        }

        class_1799 hive = new class_1799(class_1802.field_20415);
        hive.method_57379(class_9334.field_49624, List.copyOf(storedBees));
        // If the item does not fit in the inventory, it is dropped at the player's position.
        if (!player.method_7270(hive)) {
            class_2248.method_9577(serverWorld, player.method_24515(), hive);
        }

        // Maps the hand to its equipment slot so that the one point of durability damage is
        // charged to the shears in that hand.
        class_1304 slot = hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171;
        shears.method_7970(1, player, slot);
        this.method_5783(class_3417.field_20611, 1.0F, 1.0F);

        // The linked bees are removed because they are now represented inside the hive item.
        for (HiveBeeEntity bee : linkedBees) {
            bee.method_31472();
        }

        // The hive flag is cleared before the conversion to class_1299.field_6051 so that nothing
        // else in this class still treats the mob as carrying a hive.
        this.field_6011.method_12778(HAS_HIVE, false);
        this.method_7200(class_1299.field_6051);
        return class_1269.field_5812;
    }

    /**
     * The entity factory may return null; no bee is spawned then. Otherwise the bee is placed at a
     * random angle on a ring 0.80 to 1.35 blocks out, 2.05 to 2.50 blocks above the mob, and is
     * linked to this zombie before it is added to the world.
     */
    private void spawnHiveBee(class_3218 world, @Nullable class_1309 target) {
        HiveBeeEntity bee = ModEntities.HIVE_BEE.method_5883(world);
        if (bee == null) {
            return;
        }

        double angle = this.field_5974.method_43058() * ((float) Math.PI * 2.0F);
        double radius = 0.80D + this.field_5974.method_43058() * 0.55D;
        bee.method_5808(
                this.method_23317() + Math.cos(angle) * radius,
                this.method_23318() + 2.05D + this.field_5974.method_43058() * 0.45D,
                this.method_23321() + Math.sin(angle) * radius,
                this.field_5974.method_43057() * 360.0F,
                0.0F
        );

        bee.setHiveZombie(this);
        bee.becomeAggressive(target);
        world.method_8649(bee);
    }

    /**
     * Only bees that are alive, owned by this zombie and inside a box grown by 32 blocks are
     * found; bees farther away are neither counted for the hive item nor discarded.
     */
    private List<HiveBeeEntity> getLinkedBees(class_3218 world) {
        return world.method_8390(
                HiveBeeEntity.class,
                this.method_5829().method_1014(32.0D),
                bee -> bee.method_5805() && bee.isOwnedBy(this)
        );
    }

    protected float method_6107() {
        return 0.38F;
    }

    public float method_6017() {
        // Returns a value between 0.78 and 0.86.
        return 0.78F + this.field_5974.method_43057() * 0.08F;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("HasHive", this.hasHive());
        nbt.method_10556("InitialBeesSpawned", this.initialBeesSpawned);
        nbt.method_10548("LostHealthAccumulator", this.lostHealthAccumulator);
        nbt.method_10569("HoneyHealTimer", this.honeyHealTimer);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // A tag without the HasHive key restores the hive, matching the synced default of true.
        this.field_6011.method_12778(HAS_HIVE, !nbt.method_10545("HasHive") || nbt.method_10577("HasHive"));
        this.initialBeesSpawned = nbt.method_10577("InitialBeesSpawned");
        // Missing keys read as 0 or false, so a zombie loaded without them starts with empty
        // counters and may release its starting bees again.
        this.lostHealthAccumulator = nbt.method_10583("LostHealthAccumulator");
        this.honeyHealTimer = nbt.method_10550("HoneyHealTimer");
    }
}
