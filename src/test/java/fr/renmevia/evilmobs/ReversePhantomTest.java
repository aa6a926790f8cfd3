/*
 * Puts one player above a red bed in a seeded world and checks the sleep counter, the phantom
 * group it brings and the reverse phantom's fire breath. sleep() moves both clocks to a night,
 * fires the Fabric start- and stop-sleeping events at a position, ticks, then jumps to the next
 * dawn and ticks once; count() then reads the counter from the player's strings. The spawn test
 * reseeds the world random before the third night so the roll picks a chosen group size, and
 * phantoms() collects the result around the player. The fire test hangs one phantom six blocks
 * above the player and changes config, sight, distance and game mode in turn.
 */
package fr.renmevia.evilmobs;

import static org.junit.jupiter.api.Assertions.*;

import fr.renmevia.evilmobs.config.ModConfig;
import fr.renmevia.evilmobs.entity.*;
import fr.renmevia.evilmobs.item.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Nights of sleep bring the reverse phantom, and it breathes fire. */
class ReversePhantomTest {
    static final class_2338 BED = new class_2338(0, 309, 0);
    /**
     * JUnit makes a new instance for each test method by default, so every test gets its own world
     * with seed 7, its own player and a freshly placed bed; only the class-level server start is
     * shared.
     */
    final class_3218 world = new class_3218(7L);
    final class_3222 player = new class_3222(world);

    @BeforeAll
    static void start() {
        StandInLauncher.startServer();
    }

    ReversePhantomTest() {
        world.method_8649(player);
        world.method_8652(BED, class_2246.RED_BED.method_9564(), 3);
        player.method_5814(0.5, 310, 0.5);
    }

    /** Sleeps on night N at pos and leaves the bed; day comes after some more night ticks. */
    void sleep(long night, class_2338 pos, int nightTicks) {
        // Both clocks advance 24 000 per night, so night 5 gives 120 000 and a sleep at 133 000;
        // night numbers one apart count as consecutive nights, and a skipped number is a gap.
        world.setTime(night * 24_000L);
        world.setTimeOfDay(night * 24_000L + 13_000L);
        EntitySleepEvents.START_SLEEPING.invoker().onStartSleeping(player, pos);
        EntitySleepEvents.STOP_SLEEPING.invoker().onStopSleeping(player, pos);
        // Waking comes right after sleeping and day comes nightTicks + 1 ticks later: 99 gives 100
        // and still counts, 100 gives 101 and does not.
        tick(nightTicks);
        world.setTimeOfDay((night + 1) * 24_000L);
        tick(1);
    }

    /**
     * Returns the digits after the last dot of the first string containing "sleep_count.", so
     * ".sleep_count.2" gives "2", or "none" when the player has no such string.
     */
    String count() {
        return player.method_5752().stream().filter(t -> t.contains("sleep_count.")).findFirst()
                .map(t -> t.substring(t.lastIndexOf('.') + 1)).orElse("none");
    }

    List<ReversePhantomEntity> phantoms() {
        return world.method_8390(ReversePhantomEntity.class, player.method_5829().method_1014(64), e -> true);
    }

    void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            StandInLauncher.tickServerWorld(world);
        }
    }

    @Test
    void threeBedNightsSpawnAGroupByTheRoll() {
        long night = 5;
        // Each group size owns a band of the first random double: size 1 needs [0.35, 1), size 2
        // [0.10, 0.35), size 3 [0, 0.10); the loop walks seeds from 0 until one lands inside, and
        // that seed is loaded into the world's random before the third night so the group size
        // follows this first draw.
        double[] bounds = {1, 0.35, 0.10, 0};
        for (int size = 1; size <= 3; size++) {
            long seed = 0;
            double roll;
            while ((roll = class_5819.method_43049(seed).method_43058()) >= bounds[size - 1] || roll < bounds[size]) {
                seed++;
            }
            // Phantoms from the previous size are removed so the size check sees only the new
            // group.
            phantoms().forEach(class_1297::method_31472);
            sleep(night++, BED, 0);
            sleep(night++, BED, 99);
            assertEquals("2", count());
            world.field_9229.method_43052(seed);
            // The third consecutive night resets the counter to "0" and brings the group.
            sleep(night++, BED, 0);
            assertEquals("0", count());
            assertEquals(size, phantoms().size());
            for (ReversePhantomEntity phantom : phantoms()) {
                assertEquals(0, phantom.method_7084());
                assertSame(player, phantom.method_5968());
                assertTrue(phantom.method_17326());
                assertEquals(316.0, phantom.method_23318(), "4 below the top");
                double radius = Math.hypot(phantom.method_23317() - 0.5, phantom.method_23321() - 0.5);
                // Horizontal distance from the player's column at (0.5, 0.5) must lie between 9
                // and 16 inclusive.
                assertTrue(radius >= 9 && radius <= 16, "radius " + radius);
            }
        }
    }

    @Test
    void onlyBedSleepWokenByDayWithin100TicksCountsAndAGapRestarts() {
        sleep(3, new class_2338(4, 309, 4), 0);
        assertEquals("none", count(), "not a bed");
        sleep(3, BED, 100);
        assertEquals("none", count(), "day came 101 ticks after waking");
        // Night 3 is reused: neither earlier try on it counted, so this one starts the streak at 1
        // and night 4 raises it to 2.
        sleep(3, BED, 0);
        sleep(4, BED, 0);
        assertEquals("2", count());
        sleep(6, BED, 0);
        assertEquals("1", count(), "a gap of two nights");
    }

    @Test
    void reversePhantomBreathesFireAtItsTarget() throws Exception {
        ReversePhantomEntity phantom = ModEntities.REVERSE_PHANTOM.method_5883(world);
        phantom.method_5814(0.5, 316, 0.5);
        world.method_8649(phantom);
        phantom.method_5980(player);
        float health = player.method_6032();
        tick(10);
        assertTrue(phantom.isBreathingFire());
        assertTrue(player.method_5809());
        // Ten ticks of breath cost exactly 2.0 health.
        assertEquals(health - 2.0F, player.method_6032());
        assertTrue(world.method_8320(player.method_24515()).method_26215(), "fire spread is off");
        // After this apply call, ten more ticks leave class_2246.field_10036 there; Files.delete
        // below throws if config/evilmobs.json is absent, so the call is expected to leave that
        // file.
        ModConfig.apply(false, true, 1, 1, 1, 1, 1, 1, 1, 1, 1);
        tick(10);
        assertSame(class_2246.field_10036, world.method_8320(player.method_24515()).method_26204());
        Files.delete(Path.of("config", "evilmobs.json"));

        // A stone block at y 313 lies between the player at 310 and the phantom at 316.
        class_2338 between = new class_2338(0, 313, 0);
        world.method_8652(between, class_2246.field_10340.method_9564(), 3);
        tick(1);
        assertFalse(phantom.isBreathingFire(), "out of sight");
        world.method_8652(between, class_2246.field_10124.method_9564(), 3);
        // Sixteen blocks below the phantom the player is out of range; creative mode then clears
        // the target altogether.
        player.method_5814(0.5, 300, 0.5);
        tick(1);
        assertFalse(phantom.isBreathingFire(), "out of range");
        player.method_5814(0.5, 310, 0.5);
        player.setCreative(true);
        tick(1);
        assertNull(phantom.method_5968());
        assertFalse(phantom.isBreathingFire());

        class_1826 egg = (class_1826) ModItems.REVERSE_PHANTOM_SPAWN_EGG;
        assertInstanceOf(ReversePhantomEntity.class, egg.method_8015(new class_1799(egg)).method_5883(world));
    }
}
