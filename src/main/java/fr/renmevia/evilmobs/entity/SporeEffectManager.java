/*
 * Runs a timed spore effect on the server. apply gives a target drowsiness and a short blindness,
 * saves its current pose and facing in SLEEPERS, and puts nearby living mobs into AGGRESSORS so
 * they chase and hit it until a deadline. A one-time registration runs tickWorld at the end of
 * each world tick, which handles pending sleeps, then aggressors, then sleepers.
 * queueSleepAfterDrowsiness parks a victim in PENDING_SLEEP until its drowsiness ends. The victim
 * then gets the asleep effect and is held lying down. Once that effect is gone, wakeVictim
 * restores the saved pose, angles and AI flag. Each tick loop only touches entries whose stored
 * world is the world being ticked.
 */
package fr.renmevia.evilmobs.entity;

import fr.renmevia.evilmobs.effect.ModStatusEffects;

import java.util.IdentityHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4050;
import net.minecraft.class_5134;

public final class SporeEffectManager {
    /**
     * Aggression deadline in ticks: 20 × 20 = 400, added to world time in apply.
     */
    public static final int TOTAL_DURATION_TICKS = 20 * 20;
    /**
     * 100 ticks of drowsiness, applied in apply.
     */
    public static final int DROWSINESS_DURATION_TICKS = 20 * 5;
    /**
     * 2 × 20 + 10 = 50 ticks of the asleep effect, applied in startSleeping.
     */
    public static final int SLEEP_DURATION_TICKS = 20 * 2 + 10;
    public static final int BLINDNESS_DURATION_TICKS = 10;

    /**
     * Blocks added on every side of the target's bounding box when searching for mobs to enlist.
     */
    private static final double MOB_AGGRO_RADIUS = 12.0;
    /**
     * Keyed by object identity, so two entities are never merged by equals. Each mob holds one
     * entry, so a later apply that finds the mob again replaces its earlier target and deadline.
     */
    private static final Map<class_1308, AggressionEntry> AGGRESSORS = new IdentityHashMap<>();
    /**
     * Holds the pre-sleep snapshot for each drowsy or sleeping victim. An entry exists from apply
     * until tickSleepers drops or wakes it.
     */
    private static final Map<class_1309, SleepEntry> SLEEPERS = new IdentityHashMap<>();
    /**
     * The value is the world the victim was queued in, and only that world's tick processes it.
     */
    private static final Map<class_1309, class_3218> PENDING_SLEEP = new IdentityHashMap<>();
    /**
     * Keeps repeated register calls from adding the tick listener more than once.
     */
    private static boolean registered;

    private SporeEffectManager() {
    }

    public static void register() {
        if (registered) {
            return;
        }

        registered = true;
        ServerTickEvents.END_WORLD_TICK.register(SporeEffectManager::tickWorld);
    }

    public static void apply(class_3218 world, class_1309 target, EvilMushroomEntity source) {
        // A target that is already asleep is woken first. This restores its saved state so the
        // fresh entry below snapshots the awake pose rather than the lying one.
        SleepEntry previous = SLEEPERS.remove(target);
        if (previous != null && previous.sleepStarted) {
            wakeVictim(target, previous, true);
        }

        // Drops any earlier queued sleep, so the new drowsiness cycle must be queued again.
        PENDING_SLEEP.remove(target);

        SleepEntry entry = createSleepEntry(world, target);
        SLEEPERS.put(target, entry);

        target.method_6016(ModStatusEffects.ASLEEP);
        target.method_6092(new class_1293(ModStatusEffects.DROWSINESS, DROWSINESS_DURATION_TICKS, 0, false, false, true));
        target.method_6092(new class_1293(class_1294.field_5919, BLINDNESS_DURATION_TICKS, 0, false, false, true));

        // For example, world time 1000 gives an endTime of 1400, which tickAggressors compares
        // against the world time on each tick.
        long endTime = world.method_8510() + TOTAL_DURATION_TICKS;
        // Targets that ModTargeting rejects as creative still get drowsiness but no aggressors.
        if (!ModTargeting.isInvalidCreativeTarget(target)) {
            class_238 searchBox = target.method_5829().method_1014(MOB_AGGRO_RADIUS);
            // Only living mobs are picked, and the target and the mushroom that caused this are
            // excluded.
            for (class_1308 mob : world.method_8390(
                    class_1308.class,
                    searchBox,
                    candidate -> candidate.method_5805()
                            && candidate != target
                            && candidate != source
            )) {
                AGGRESSORS.put(mob, new AggressionEntry(world, target, endTime));
            }
        }

        world.method_14199(
                class_2398.field_28803,
                target.method_23317(),
                target.method_23323(0.55),
                target.method_23321(),
                12,
                0.34,
                0.48,
                0.34,
                0.012
        );
    }

    /**
     * Dead or removed victims are ignored. The stored world decides which world's tick later
     * starts the sleep.
     */
    public static void queueSleepAfterDrowsiness(class_3218 world, class_1309 victim) {
        if (!victim.method_5805() || victim.method_31481()) {
            return;
        }

        PENDING_SLEEP.put(victim, world);
    }

    /**
     * Unlike startSleeping, this adds no asleep effect. It also pins the victim again on every
     * call, even when sleep has already started.
     */
    public static void ensureAsleep(class_3218 world, class_1309 victim) {
        if (!victim.method_5805() || victim.method_31481()) {
            return;
        }

        // computeIfAbsent keeps an existing snapshot, so the original pose is not overwritten by
        // the lying pose.
        SleepEntry entry = SLEEPERS.computeIfAbsent(victim, ignored -> createSleepEntry(world, victim));
        entry.sleepStarted = true;

        if (victim instanceof class_1308 mob && !mob.method_5987()) {
            mob.method_5977(true);
        }

        keepVictimSleepingOnGround(victim, entry);
    }

    /**
     * wasAiDisabled is true only for mobs whose AI was already off, so waking them does not turn
     * it back on.
     */
    private static SleepEntry createSleepEntry(class_3218 world, class_1309 victim) {
        return new SleepEntry(
                world,
                victim instanceof class_1308 mob && mob.method_5987(),
                victim.method_18376(),
                victim.method_36454(),
                victim.method_36455()
        );
    }

    /**
     * Pending sleeps run first. A victim whose drowsiness ended this tick is started, and
     * tickSleepers then pins it in the same tick.
     */
    private static void tickWorld(class_3218 world) {
        processPendingSleep(world);
        tickAggressors(world);
        tickSleepers(world);
    }

    private static void processPendingSleep(class_3218 world) {
        var iterator = PENDING_SLEEP.entrySet().iterator();
        while (iterator.hasNext()) {
            var mapEntry = iterator.next();
            class_1309 victim = mapEntry.getKey();
            if (mapEntry.getValue() != world) {
                continue;
            }
            // A dead or removed victim leaves both maps without being woken.
            if (!victim.method_5805() || victim.method_31481()) {
                iterator.remove();
                SLEEPERS.remove(victim);
                continue;
            }
            // The victim stays queued while drowsiness lasts.
            if (victim.method_6059(ModStatusEffects.DROWSINESS)) {
                continue;
            }
            // The iterator removes the entry before startSleeping runs, so the map is not changed
            // behind the iterator.
            iterator.remove();
            SleepEntry entry = SLEEPERS.computeIfAbsent(victim, ignored -> createSleepEntry(world, victim));
            startSleeping(victim, entry);
        }
    }

    private static void tickAggressors(class_3218 world) {
        long time = world.method_8510();
        var iterator = AGGRESSORS.entrySet().iterator();
        while (iterator.hasNext()) {
            var mapEntry = iterator.next();
            class_1308 mob = mapEntry.getKey();
            AggressionEntry entry = mapEntry.getValue();
            if (entry.world != world) {
                continue;
            }

            class_1309 target = entry.target;
            // Any one of these ends the entry: the deadline has passed, the mob or target is dead
            // or removed, or the target has become an invalid creative target.
            if (time >= entry.endTime
                    || !mob.method_5805()
                    || mob.method_31481()
                    || !target.method_5805()
                    || target.method_31481()
                    || ModTargeting.isInvalidCreativeTarget(target)
            ) {
                // The target is cleared only if it still points at this victim, so a mob that
                // switched targets keeps its own.
                if (mob.method_5805() && mob.method_5968() == target) {
                    mob.method_5980(null);
                    mob.method_5942().method_6340();
                }
                iterator.remove();
                continue;
            }
            // A mob the spores put to sleep keeps its entry but neither chases nor attacks.
            if (mob.method_6059(ModStatusEffects.ASLEEP)) {
                continue;
            }

            // Target, look and path are set again on every tick while the entry lasts, at speed
            // 1.18.
            mob.method_5980(target);
            mob.method_5988().method_6226(target, 45.0F, 40.0F);
            mob.method_5942().method_6335(target, 1.18);

            // Example: two entities 0.6 wide give 0.3 + 0.3 + 1.15 = 1.75. That is compared
            // squared, against 3.0625.
            double reach = mob.method_17681() * 0.5 + target.method_17681() * 0.5 + 1.15;
            if (mob.method_5858(target) <= reach * reach && time >= entry.nextAttackTime) {
                // This allows one swing per 20 ticks. nextAttackTime starts at 0, so the first
                // swing in reach happens at once.
                entry.nextAttackTime = time + 20L;
                mob.method_6104(class_1268.field_5808);
                // Mobs without the attack damage attribute skip the normal attack. If no hit lands
                // and the target still lives, it takes a flat 1 damage credited to the mob.
                boolean hasAttackAttribute = mob.method_5996(class_5134.field_23721) != null;
                boolean attacked = hasAttackAttribute && mob.method_6121(target);
                if (!attacked && target.method_5805()) {
                    float fallbackAttackDamage = 1.0F;
                    target.method_5643(target.method_48923().method_48812(mob), fallbackAttackDamage);
                }
            }
        }
    }

    private static void tickSleepers(class_3218 world) {
        var iterator = SLEEPERS.entrySet().iterator();
        while (iterator.hasNext()) {
            var mapEntry = iterator.next();
            class_1309 victim = mapEntry.getKey();
            SleepEntry entry = mapEntry.getValue();
            if (entry.world != world) {
                continue;
            }

            if (!victim.method_5805() || victim.method_31481()) {
                iterator.remove();
                PENDING_SLEEP.remove(victim);
                continue;
            }

            // An entry whose sleep has not started stays only while the victim is drowsy or
            // queued. Otherwise it is dropped without waking, since nothing was pinned.
            if (!entry.sleepStarted) {
                if (!victim.method_6059(ModStatusEffects.DROWSINESS) && !PENDING_SLEEP.containsKey(victim)) {
                    iterator.remove();
                }
                continue;
            }

            // While the effect lasts, the victim is pinned on every tick. Players get the asleep
            // message each time world time is a multiple of 20.
            if (victim.method_6059(ModStatusEffects.ASLEEP)) {
                keepVictimSleepingOnGround(victim, entry);
                if (victim instanceof class_3222 player && world.method_8510() % 20L == 0L) {
                    player.method_7353(class_2561.method_43471("message.evilmobs.asleep"), true);
                }
                continue;
            }

            // The asleep effect has run out, so the saved state is restored and the entry is
            // dropped.
            wakeVictim(victim, entry, false);
            iterator.remove();
        }
    }

    private static void startSleeping(class_1309 victim, SleepEntry entry) {
        // sleepStarted makes this run once per entry, even if it is queued again.
        if (entry.sleepStarted) {
            return;
        }

        entry.sleepStarted = true;
        // AI is switched off only if it was on. The earlier flag is kept in the entry for waking.
        if (victim instanceof class_1308 mob && !mob.method_5987()) {
            mob.method_5977(true);
        }

        victim.method_6092(new class_1293(ModStatusEffects.ASLEEP, SLEEP_DURATION_TICKS, 0, false, false, true));
        keepVictimSleepingOnGround(victim, entry);
        if (victim instanceof class_3222 player) {
            player.method_7353(class_2561.method_43471("message.evilmobs.asleep"), true);
        }
    }

    /**
     * Sets the lying pose, stops motion and fixes pitch at 0. Every yaw, body and head angle and
     * its paired field is set to the snapped yaw, so nothing drifts while asleep. field_6017 is
     * reset to 0 as well.
     */
    private static void keepVictimSleepingOnGround(class_1309 victim, SleepEntry entry) {
        victim.method_18380(class_4050.field_18078);
        victim.method_5728(false);
        victim.method_18799(class_243.field_1353);
        victim.method_36456(entry.sleepYaw);
        victim.field_5982 = entry.sleepYaw;
        victim.method_36457(0.0F);
        victim.field_6004 = 0.0F;
        victim.method_5636(entry.sleepYaw);
        victim.field_6220 = entry.sleepYaw;
        victim.method_5847(entry.sleepYaw);
        victim.field_6259 = entry.sleepYaw;
        victim.field_6017 = 0.0F;
    }

    /**
     * removeAsleepEffect is true only from apply. From tickSleepers the effect has already run
     * out. A dead victim loses the effect but keeps its current pose.
     */
    private static void wakeVictim(class_1309 victim, SleepEntry entry, boolean removeAsleepEffect) {
        if (removeAsleepEffect) {
            victim.method_6016(ModStatusEffects.ASLEEP);
        }

        if (!victim.method_5805()) {
            return;
        }

        victim.method_18380(entry.originalPose);
        victim.method_18799(class_243.field_1353);
        victim.method_36456(entry.originalYaw);
        victim.field_5982 = entry.originalYaw;
        victim.method_36457(entry.originalPitch);
        victim.field_6004 = entry.originalPitch;
        victim.method_5636(entry.originalYaw);
        victim.field_6220 = entry.originalYaw;
        victim.method_5847(entry.originalYaw);
        victim.field_6259 = entry.originalYaw;
        if (victim instanceof class_1308 mob && !entry.wasAiDisabled) {
            mob.method_5977(false);
        }
    }

    /**
     * One mob's forced pursuit of one target, ending at endTime.
     */
    private static final class AggressionEntry {
        private final class_3218 world;
        private final class_1309 target;
        private final long endTime;
        private long nextAttackTime;

        private AggressionEntry(class_3218 world, class_1309 target, long endTime) {
            this.world = world;
            this.target = target;
            this.endTime = endTime;
        }
    }

    /**
     * A victim's state from before sleep. sleepYaw is its facing snapped to the nearest horizontal
     * direction, used while lying down.
     */
    private static final class SleepEntry {
        private final class_3218 world;
        private final boolean wasAiDisabled;
        private final class_4050 originalPose;
        private final float originalYaw;
        private final float originalPitch;
        private final float sleepYaw;
        /**
         * Stays false until startSleeping or ensureAsleep runs. Until then tickSleepers only keeps
         * or drops the entry.
         */
        private boolean sleepStarted;

        private SleepEntry(class_3218 world, boolean wasAiDisabled, class_4050 originalPose, float originalYaw, float originalPitch) {
            this.world = world;
            this.wasAiDisabled = wasAiDisabled;
            this.originalPose = originalPose;
            this.originalYaw = originalYaw;
            this.originalPitch = originalPitch;
            // Snap the sleeping yaw to the nearest horizontal direction.
            this.sleepYaw = class_2350.method_10150(originalYaw).method_10144();
        }
    }
}
