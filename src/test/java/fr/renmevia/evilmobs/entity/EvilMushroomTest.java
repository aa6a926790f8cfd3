/*
 * Covers the evil mushroom's spore cone, the spore effect cycle applied through
 * SporeEffectManager, the DROWSINESS, ASLEEP and BLEEDING effects, the life drain orb and the
 * burst on being hit. Each test spawns into its own seeded world through at(), which sets position
 * at y 64 and yaw, and measures timing with tickUntil(), which returns the world time so tests can
 * compare exact tick offsets such as cast + 19. status() reads the entity statuses the world
 * recorded, which mark when each cast starts. PLAIN is a bare mob type registered at class start
 * to cover attackers without an attack-damage attribute.
 */
package fr.renmevia.evilmobs.entity;

import static fr.renmevia.evilmobs.effect.ModStatusEffects.ASLEEP;
import static fr.renmevia.evilmobs.effect.ModStatusEffects.BLEEDING;
import static fr.renmevia.evilmobs.effect.ModStatusEffects.DROWSINESS;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The evil mushroom, its spores, the three effects, the life drain orb and the defensive burst. */
class EvilMushroomTest {
    // A mob without an attack-damage attribute, as the host may have.
    private static final class_1299<class_1314> PLAIN = class_1299.class_1300.<class_1314>method_5903(
            (type, w) -> new class_1314(type, w) {}, class_1311.field_6302).method_17687(0.6F, 1.8F).method_5905("test:plain");
    /**
     * Instance field, so each test method gets its own world with seed 7.
     */
    private final class_3218 world = new class_3218(7L);

    @BeforeAll
    static void start() {
        StandInLauncher.startServer();
        // PLAIN gets the default attributes from method_26828 so it can be spawned; having no
        // attack-damage attribute, it exercises the 1.0 damage path in the mobbing test.
        class_5132.registerDefault(PLAIN, class_1308.method_26828().method_26866());
    }

    private <T extends class_1309> T at(T entity, double x, double z, float yaw) {
        entity.method_5814(x, 64, z);
        entity.method_36456(yaw);
        world.method_8649(entity);
        return entity;
    }

    private EvilMushroomEntity mushroom() {
        return at(ModEntities.EVIL_MUSHROOM.method_5883(world), 0, 0, 0);
    }

    private class_1642 zombie(double x, double z, boolean ai) {
        class_1642 zombie = at(class_1299.field_6051.method_5883(world), x, z, 0);
        // The flag is inverted: ai false passes true to method_5977, the state the sleep test
        // reads back through method_5987.
        zombie.method_5977(!ai);
        return zombie;
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            StandInLauncher.tickServerWorld(world);
        }
    }

    private long tickUntil(BooleanSupplier done) {
        // Gives up after 500 ticks and fails the assert; the returned method_8510 value is what
        // tests compare with offsets such as cast + 19 or slept + 50.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            tick(1);
        }
        assertTrue(done.getAsBoolean());
        return world.method_8510();
    }

    private boolean status(class_1297 entity, int status) {
        // The tests use status 102 for a spore cast, 100 for a drain cast and 103 for the burst;
        // entityStatuses keeps them until cleared, so a later search also matches old entries.
        return world.entityStatuses.stream().anyMatch(s -> s.entity() == entity && s.status() == status);
    }

    private boolean orbFlying() {
        return world.getEntities().stream().anyMatch(e -> e instanceof LifeDrainOrbEntity);
    }

    private static boolean has(class_1309 entity, class_6880<class_1291> effect) {
        return entity.method_6059(effect);
    }

    @Test
    void ambushFlanksAWatcherThenSporesEveryoneInsideTheCone() {
        EvilMushroomEntity mushroom = mushroom();
        // The player 6 blocks north at yaw 180 is the watcher; one zombie sits in the cone and one
        // behind the mushroom.
        class_3222 player = at(new class_3222(world), 0, 6, 180);
        class_1642 inside = zombie(0.5, 4, false);
        class_1642 behind = zombie(0, -4, false);
        tick(30);
        assertEquals(class_4050.field_18081, mushroom.method_18376());
        // 6 plus 3.8 is 9.8, which falls in block z 9.
        assertEquals(9, mushroom.method_5942().method_6355().method_10260(), "ambush point 3.8 behind the watcher");
        assertFalse(has(player, DROWSINESS));

        // Turning the player to yaw 0 lets the cast start.
        player.method_36456(0);
        long cast = tickUntil(() -> status(mushroom, 102));
        // The cast status marks the cast's first tick, so cast + 19 is its 20th.
        assertEquals(cast + 19, tickUntil(() -> has(player, DROWSINESS)), "released in the 20th tick of the cast");
        assertTrue(has(inside, DROWSINESS));
        assertFalse(has(behind, DROWSINESS));

        player.method_31472();
        at(new class_3222(world), 0, 6, 0);
        // Clearing old statuses keeps the first cast's 102 from satisfying the next search, which
        // must land exactly 100 ticks later.
        world.entityStatuses.clear();
        assertEquals(cast + 100, tickUntil(() -> status(mushroom, 102)), "next cone after the cooldown");
    }

    @Test
    void sporedVictimIsMobbedFor400TicksThenSleeps50TicksAndWakesRestored() {
        EvilMushroomEntity source = ModEntities.EVIL_MUSHROOM.method_5883(world);
        class_3222 victim = at(new class_3222(world), 0, 0, 100);
        victim.method_36457(20);
        // Health is raised to 200 so twenty rounds of mobbing cannot kill the victim.
        victim.method_5996(class_5134.field_23716).method_6192(200);
        victim.method_6033(200);
        class_1642 zombie = zombie(1, 0, false);
        class_1314 plain = at(PLAIN.method_5883(world), -1, 0, 0);
        class_1642 far = zombie(0, 13, false);

        SporeEffectManager.apply(world, victim, source);
        assertEquals(100, victim.method_6112(DROWSINESS).method_5584());
        // Spores give DROWSINESS for 100 ticks and field_5919 for 10.
        assertEquals(10, victim.method_6112(class_1294.field_5919).method_5584());
        tick(1);
        assertSame(victim, zombie.method_5968());
        assertSame(victim, plain.method_5968());
        // The zombie at 13 blocks is too far to join, while those 1 block away do.
        assertNull(far.method_5968());
        // Four per round, 3.0 from the zombie and 1.0 from PLAIN; the next round lands 20 ticks
        // later, leaving 192.
        assertEquals(196, victim.method_6032(), "3.0 by tryAttack and 1.0 without an attack attribute");
        tick(19);
        assertEquals(196, victim.method_6032());
        tick(1);
        assertEquals(192, victim.method_6032());

        long slept = tickUntil(() -> has(victim, ASLEEP));
        // Velocity set while asleep is zeroed on the next tick.
        victim.method_18800(0.3, 0, 0);
        tick(1);
        assertEquals(class_4050.field_18078, victim.method_18376());
        // Yaw 100 snaps to 90, the nearest multiple of 90, and pitch 20 to 0; waking restores 100
        // and 20.
        assertEquals(90, victim.method_36454(), "yaw snapped to the nearest side");
        assertEquals(0, victim.method_36455());
        assertEquals(class_243.field_1353, victim.method_18798());
        assertEquals(slept + 50, tickUntil(() -> !has(victim, ASLEEP)));
        assertEquals(class_4050.field_18076, victim.method_18376());
        assertEquals(100, victim.method_36454());
        assertEquals(20, victim.method_36455());

        // Mobbing ends at time 400, twenty 20-tick rounds of 4, so 200 - 80 = 120 health remains.
        assertEquals(400, tickUntil(() -> zombie.method_5968() == null));
        assertNull(plain.method_5968());
        assertEquals(200 - 20 * 4, victim.method_6032());
    }

    @Test
    void sleepRestoresOnlyTheAiItDisabledAndASecondHitRestartsTheCycle() {
        EvilMushroomEntity source = ModEntities.EVIL_MUSHROOM.method_5883(world);
        class_1642 victim = zombie(0, 0, true);
        victim.method_36456(100);
        class_1642 noAi = zombie(40, 0, false);
        SporeEffectManager.apply(world, victim, source);
        SporeEffectManager.apply(world, noAi, source);
        tickUntil(() -> has(victim, ASLEEP));
        // Sleep turns AI off for a mob that had it.
        assertTrue(victim.method_5987());

        // A second spore hit while asleep wakes the victim at once, restores AI, pose and yaw, and
        // starts a fresh 100-tick drowsiness.
        SporeEffectManager.apply(world, victim, source);
        assertFalse(has(victim, ASLEEP));
        assertFalse(victim.method_5987());
        assertEquals(class_4050.field_18076, victim.method_18376());
        assertEquals(100, victim.method_36454());
        long hit = world.method_8510();
        assertEquals(hit + 100, tickUntil(() -> has(victim, ASLEEP)));
        tickUntil(() -> !has(victim, ASLEEP));
        assertFalse(victim.method_5987());
        assertEquals(100, victim.method_36454());
        // The mob whose AI was off before the spores keeps it off and ends in pose field_18076.
        assertTrue(noAi.method_5987(), "AI disabled before the spores stays disabled");
        assertEquals(class_4050.field_18076, noAi.method_18376());
    }

    @Test
    void aggressorAsleepFromSporesDoesNotAttack() {
        EvilMushroomEntity source = ModEntities.EVIL_MUSHROOM.method_5883(world);
        class_3222 victim = at(new class_3222(world), 0, 0, 0);
        victim.method_5996(class_5134.field_23716).method_6192(200);
        victim.method_6033(200);
        class_1642 zombie = zombie(1, 0, false);
        SporeEffectManager.apply(world, victim, source);
        SporeEffectManager.apply(world, zombie, source);
        tickUntil(() -> has(zombie, ASLEEP));
        float health = victim.method_6032();
        // Forty ticks span two 20-tick mobbing rounds, yet the sleeping zombie deals nothing.
        tick(40);
        assertTrue(has(zombie, ASLEEP));
        assertEquals(health, victim.method_6032());
    }

    @Test
    void effectsTickedByTheHost() {
        class_1642 zombie = zombie(0, 0, true);
        zombie.method_6092(new class_1293(DROWSINESS, 3, 0));
        tick(2);
        assertFalse(has(zombie, ASLEEP));
        tick(1);
        // Drowsiness lasting 3 ticks: no ASLEEP after two ticks, ASLEEP after the third.
        assertTrue(has(zombie, ASLEEP), "queued on the last tick of drowsiness");
        zombie.method_18380(class_4050.field_18076);
        // A manual pose change is undone by the next method_5773 call, which restores the sleeping
        // pose and keeps AI off.
        zombie.method_5773();
        assertEquals(class_4050.field_18078, zombie.method_18376());
        assertTrue(zombie.method_5987());

        class_3222 weak = at(new class_3222(world), 10, 0, 0);
        class_3222 strong = at(new class_3222(world), 10, 3, 0);
        weak.method_6092(new class_1293(BLEEDING, 100, 0));
        strong.method_6092(new class_1293(BLEEDING, 100, 2));
        List<String> hits = new ArrayList<>();
        for (int t = 1; t <= 100; t++) {
            float before = weak.method_6032();
            tick(1);
            if (weak.method_6032() != before) {
                hits.add(t + ":" + (before - weak.method_6032()));
            }
        }
        // Amplifier 0 hits for 1.0 on tick 1 and every 20 ticks after, five hits in 100 ticks;
        // amplifier 2 leaves the other target at 10 over the same span.
        assertEquals(List.of("1:1.0", "21:1.0", "41:1.0", "61:1.0", "81:1.0"), hits);
        assertEquals(10, strong.method_6032());
    }

    @Test
    void sporedTargetInSightAndRangeGetsAnOrbThatGrowsTheMushroom() {
        EvilMushroomEntity mushroom = mushroom();
        class_3222 player = at(new class_3222(world), 0, 6, 0);
        tickUntil(() -> has(player, DROWSINESS));
        // A stone block at (0, 65, 3) blocks sight for 60 ticks; then the player moves to 23
        // blocks, past 22.
        world.method_8652(new class_2338(0, 65, 3), class_2246.field_10340.method_9564(), 3);
        tick(60);
        world.method_8652(new class_2338(0, 65, 3), class_2246.field_10124.method_9564(), 3);
        player.method_5814(0, 64, 23);
        tick(40);
        assertFalse(status(mushroom, 100) || orbFlying(), "no drain out of sight or beyond 22 blocks");

        player.method_5814(0, 64, 6);
        long cast = tickUntil(() -> status(mushroom, 100));
        // Launched on the 10th tick of the cast, 9 after its status.
        assertEquals(cast + 9, tickUntil(this::orbFlying), "launched in the 10th tick of the cast");
        tickUntil(() -> mushroom.method_6063() > 20);
        assertEquals(24, mushroom.method_6063());
        assertEquals(1.045, mushroom.method_45325(class_5134.field_47760), 1e-9);
        // One drain moves method_6063 from 20 to 24 and the field_47760 value to 1.045, and costs
        // the player 4, leaving 16.
        assertEquals(16, player.method_6032());
    }

    @Test
    void orbPassesThroughDrainingEachLivingOnceAndEndsOnABlockOrAtAge70() {
        EvilMushroomEntity mushroom = mushroom();
        class_1642 first = zombie(0, 3, false);
        class_1642 last = zombie(0, 8, false);
        class_3222 creative = at(new class_3222(world), 0, 5.5, 0);
        creative.setCreative(true);
        // The orb flies from the mushroom at z 0 toward last at z 8, through first at z 3 and the
        // creative player at z 5.5.
        LifeDrainOrbEntity orb = new LifeDrainOrbEntity(world, mushroom, last);
        world.method_8649(orb);
        tick(20);
        assertEquals(16, first.method_6032());
        assertEquals(16, last.method_6032());
        assertEquals(20, creative.method_6032());
        // Two drains of 4 take method_6063 from 20 to 28; each zombie is hit once and the creative
        // player not at all.
        assertEquals(28, mushroom.method_6063());
        assertFalse(orb.method_31481());
        tickUntil(orb::method_31481);
        // After passing its targets the orb lives on until age 70.
        assertEquals(70, orb.field_6012);

        // Stone at z 2 stops the next orb within 3 ticks, before it reaches first, whose health
        // stays 16.
        world.method_8652(new class_2338(0, 64, 2), class_2246.field_10340.method_9564(), 3);
        LifeDrainOrbEntity blocked = new LifeDrainOrbEntity(world, mushroom, last);
        world.method_8649(blocked);
        tick(3);
        assertTrue(blocked.method_31481());
        assertEquals(16, first.method_6032());
    }

    @Test
    void hitMarksAttackerAndBurstsNextTickWithCooldownAndGrowthKeptInNbt() {
        EvilMushroomEntity mushroom = mushroom();
        class_1642 attacker = zombie(0, 2, false);
        class_1642 near = zombie(5, 0, false);
        class_1642 far = zombie(0, -6, false);
        // The hit sets the mushroom's target at once, but the burst status waits for the next
        // tick.
        attacker.method_6121(mushroom);
        assertSame(attacker, mushroom.method_5968());
        assertFalse(status(mushroom, 103));
        tick(1);
        assertTrue(status(mushroom, 103));
        assertTrue(has(attacker, DROWSINESS) && has(near, DROWSINESS));
        // The zombie 5 blocks away is caught by the burst; the one 6 away is not.
        assertFalse(has(far, DROWSINESS));
        tickUntil(() -> mushroom.method_6063() > 20);

        // Saved after the burst has fired and growth reached 24, so the copy must keep both the
        // grown value and the cooldown.
        class_2487 nbt = mushroom.method_5647(new class_2487());
        mushroom.method_31472();
        EvilMushroomEntity loaded = mushroom();
        loaded.method_5651(nbt);
        assertEquals(24, loaded.method_6063());
        assertTrue(loaded.method_17326());
        attacker.method_6121(loaded);
        tick(1);
        // The loaded mushroom is hit again right away and does not burst, so the 500-tick cooldown
        // came through NBT.
        assertFalse(status(loaded, 103), "the 500-tick cooldown survives NBT");
    }
}
