/*
 * Places golems, players and zombies in a seeded world and either ticks it or calls the golem
 * directly. The tests check headbutt timing, how a hit changes the player's motion, the damage
 * roll, arrow deflection, dropping creative and spectator targets, and the deepslate golem's stats
 * and spawn height. spawn and player put entities at x 0, height 64, at a given z. The server must
 * be started in start before any test runs.
 */
package fr.renmevia.evilmobs;

import static org.junit.jupiter.api.Assertions.*;

import fr.renmevia.evilmobs.entity.ModEntities;
import fr.renmevia.evilmobs.entity.StoneGolemEntity;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The stone golem and the deepslate golem. */
class GolemTest {
    /**
     * Under JUnit's default per-method lifecycle each test gets a new instance, and so a new
     * world.
     */
    private final class_3218 world = new class_3218(7L);

    @BeforeAll
    static void start() {
        StandInLauncher.startServer();
    }

    private <T extends class_1297> T spawn(class_1299<T> type, double z) {
        T entity = type.method_5883(world);
        entity.method_5814(0.0, 64.0, z);
        world.method_8649(entity);
        return entity;
    }

    private class_3222 player(double z) {
        class_3222 player = new class_3222(world);
        player.method_5814(0.0, 64.0, z);
        world.method_8649(player);
        return player;
    }

    @Test
    void headbuttGoalStunsPlayerInReachAndWaits65Ticks() {
        // The player stands one block from the golem, already in reach.
        class_3222 player = player(1.0);
        spawn(ModEntities.STONE_GOLEM, 0.0);
        List<Integer> hits = new ArrayList<>();
        // A tick counts as a hit when the player's health drops. Hits at ticks 1 and 66 show a
        // 65-tick wait between headbutts.
        for (int tick = 1; tick <= 70; tick++) {
            float before = player.method_6032();
            StandInLauncher.tickServerWorld(world);
            if (player.method_6032() < before) {
                hits.add(tick);
            }
            // The effect from the first hit is checked at once, with values 255 and 10.
            if (tick == 1) {
                class_1293 stun = player.method_6112(class_1294.field_5909);
                assertEquals(255, stun.method_5578());
                assertEquals(10, stun.method_5584());
            }
        }
        assertEquals(List.of(1, 66), hits);
    }

    @Test
    void landedHitKeepsOnlyFallingMotionAndMissedHitGivesNothing() {
        StoneGolemEntity golem = spawn(ModEntities.STONE_GOLEM, 0.0);
        // Each pair is the player's vertical velocity before the hit and the one expected after
        // it. Rising 0.4 becomes 0.0, falling -0.3 stays -0.3, and horizontal motion is zeroed in
        // both cases.
        for (double[] vy : new double[][] {{0.4, 0.0}, {-0.3, -0.3}}) {
            class_3222 player = player(1.0);
            player.method_18800(0.3, vy[0], -0.2);
            assertTrue(golem.method_6121(player));
            assertEquals(new class_243(0.0, vy[1], 0.0), player.method_18798());
        }
        // A creative player is not hit, gets no effect and keeps its full velocity.
        class_3222 creative = player(1.0);
        creative.setCreative(true);
        creative.method_18800(0.3, 0.4, 0.0);
        assertFalse(golem.method_6121(creative));
        assertNull(creative.method_6112(class_1294.field_5909));
        assertEquals(new class_243(0.3, 0.4, 0.0), creative.method_18798());
    }

    @Test
    void oneRollInFourShrugsOffHitsFromAnAttacker() {
        StoneGolemEntity golem = spawn(ModEntities.STONE_GOLEM, 0.0);
        class_1642 zombie = spawn(class_1299.field_6051, 2.0);
        // The seeds are found in advance so the golem's next roll bounded by 4 is known: zeroSeed
        // rolls 0 and otherSeed does not.
        long zeroSeed = seedRolling(true);
        long otherSeed = seedRolling(false);

        var bySource = world.method_48963();
        golem.method_59922().method_43052(zeroSeed);
        // With a 0 roll the zombie's hit is refused and health stays at 52. Otherwise the same hit
        // lands, 52 to 47. Generic damage lands even with a 0 roll, 47 to 42.
        assertFalse(golem.method_5643(bySource.method_48812(zombie), 5.0F));
        assertEquals(52.0F, golem.method_6032());
        golem.method_59922().method_43052(otherSeed);
        assertTrue(golem.method_5643(bySource.method_48812(zombie), 5.0F));
        golem.method_59922().method_43052(zeroSeed);
        assertTrue(golem.method_5643(bySource.method_48830(), 5.0F));
        assertEquals(42.0F, golem.method_6032());
    }

    /**
     * Counts seeds up from 0 until a random built from the seed gives a first roll bounded by 4
     * that is zero or non-zero, as asked.
     */
    private static long seedRolling(boolean zero) {
        long seed = 0;
        while ((class_5819.method_43049(seed).method_43048(4) == 0) != zero) {
            seed++;
        }
        return seed;
    }

    @Test
    void projectilesAreDeflectedBackAtLivingOwnerElseReversed() {
        StoneGolemEntity golem = spawn(ModEntities.STONE_GOLEM, 3.0);
        class_1642 owner = spawn(class_1299.field_6051, -2.0);

        // The slow arrow starts between zombie and golem moving +z at 0.5. One tick later it moves
        // at 0.75 (1.5 times as fast), points from its start toward the zombie's eye, and belongs
        // to the golem.
        class_1667 slow = shoot(owner, 0.5);
        StandInLauncher.tickServerWorld(world);
        assertEquals(0.75, slow.method_18798().method_1033(), 1.0E-9);
        class_243 toOwner = owner.method_33571().method_1020(new class_243(0.0, 65.5, 2.0)).method_1029();
        assertEquals(0.0, slow.method_18798().method_1029().method_1020(toOwner).method_1033(), 1.0E-9);
        assertSame(golem, slow.method_24921());

        class_1667 fast = shoot(owner, 1.0);
        // With its owner at zero health, the fast arrow is just turned back: 1.0 along +z becomes
        // 1.12 along -z.
        owner.method_6033(0.0F); // dead, its body not yet removed
        StandInLauncher.tickServerWorld(world);
        assertEquals(0.0, fast.method_18798().method_1020(new class_243(0.0, 0.0, -1.12)).method_1033(), 1.0E-9);
        assertSame(golem, fast.method_24921());
    }

    private class_1667 shoot(class_1642 owner, double speed) {
        class_1667 arrow = new class_1667(world, owner, new class_1799(class_2246.field_10340), null);
        arrow.method_5814(0.0, 65.5, 2.0);
        arrow.method_18800(0.0, 0.0, speed);
        world.method_8649(arrow);
        return arrow;
    }

    @Test
    void creativeOrSpectatorTargetIsDroppedOnTick() {
        StoneGolemEntity golem = spawn(ModEntities.STONE_GOLEM, 0.0);
        // A creative target and then a spectator target are each dropped after one tick.
        for (boolean spectator : new boolean[] {false, true}) {
            class_3222 player = player(5.0);
            player.setCreative(!spectator);
            player.setSpectator(spectator);
            golem.method_5980(player);
            StandInLauncher.tickServerWorld(world);
            assertNull(golem.method_5968());
            player.method_31472();
        }
    }

    @Test
    void deepslateGolemHasItsOwnAttributesStunsAndSpawnsAtYZeroOrBelow() {
        var golem = spawn(ModEntities.DEEPSLATE_GOLEM, 0.0);
        // The deepslate golem starts at 72 health. Its hit takes 7.5 from a full 20 and applies
        // the same 255 value.
        assertEquals(72.0F, golem.method_6032());
        class_3222 player = player(1.0);
        assertTrue(golem.method_6121(player));
        assertEquals(20.0F - 7.5F, player.method_6032());
        assertEquals(255, player.method_6112(class_1294.field_5909).method_5578());

        // Each position gets rock below it and rock three above it. The spawn check passes at y 0
        // and fails at y 1.
        for (int y : new int[] {0, 1}) {
            class_2338 pos = new class_2338(10, y, 10);
            world.method_8652(pos.method_10074(), class_2246.field_10340.method_9564(), 3);
            world.method_8652(pos.method_10069(0, 3, 0), class_2246.field_10340.method_9564(), 3);
            assertEquals(y == 0, class_1317.method_20638(ModEntities.DEEPSLATE_GOLEM, world, class_3730.field_16459, pos, world.field_9229));
        }
    }
}
