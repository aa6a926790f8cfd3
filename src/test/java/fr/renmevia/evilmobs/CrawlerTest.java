/*
 * Builds a fresh world per crawler with one player and ticks it until a condition holds. It checks
 * when a leap starts, its launch speeds, hit and fall damage during a leap, how a leap ends, the
 * cooldown afterwards as read from NBT, and conversion in water. Each call to crawler replaces w
 * and player, so a mob made earlier in a test sits in a world that is no longer ticked. The player
 * stands at z 0.5, like the mob, so the player's x minus 0.5 is the distance and every launch
 * points along +x.
 */
package fr.renmevia.evilmobs;

import static org.junit.jupiter.api.Assertions.*;

import fr.renmevia.evilmobs.entity.*;

import java.util.function.BooleanSupplier;

import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The crawler zombie's and the crawler drowned's leap, cooldown and conversion. */
class CrawlerTest {
    class_3218 w;
    class_3222 player;

    @BeforeAll
    static void start() {
        StandInLauncher.startServer();
    }

    /** A new world: a player at (x, y), and a crawler made through its type, loaded with the cooldown, on the ground at 0. */
    <T extends class_1642> T crawler(class_1299<T> type, double x, double y, Integer cooldown) {
        w = new class_3218(3L);
        player = new class_3222(w);
        player.method_5814(x, y, 0.5);
        w.method_8649(player);
        T mob = type.method_5883(w);
        // The mob's own NBT is written, the cooldown key overwritten, and the result loaded back,
        // so the cooldown is set through NBT alone; null keeps the saved value.
        class_2487 nbt = mob.method_5647(new class_2487());
        if (cooldown != null) nbt.method_10569(key(mob), cooldown);
        mob.method_5651(nbt);
        mob.method_5814(0.5, 64, 0.5);
        mob.method_24830(true);
        w.method_8649(mob);
        return mob;
    }

    /** Ticks until the condition holds, at most n times; returns the ticks taken. */
    int ticksUntil(BooleanSupplier done, int n) {
        int t = 0;
        // Returns n when the condition never holds.
        for (; !done.getAsBoolean() && t < n; t++) StandInLauncher.tickServerWorld(w);
        return t;
    }

    int ticksUntil(BooleanSupplier done) {
        return ticksUntil(done, 120);
    }

    /** Each crawler's cooldown key. */
    static String key(class_1297 e) {
        return e instanceof CrawlerDrownedEntity ? "CrawlerLeapCooldown" : "LeapCooldown";
    }

    static int nbt(class_1297 e) {
        return e.method_5647(new class_2487()).method_10550(key(e));
    }

    static void assertSpeeds(double h, double v, class_1297 e) {
        // Velocity minus (h, v, 0) must have length 0, so the velocity has no z part.
        assertEquals(0, e.method_18798().method_1020(new class_243(h, v, 0)).method_1033(), 1e-9);
    }

    @Test
    void leapsHitsOnceLandsAndWaitsItsCooldownWhichSurvivesNbt() {
        CrawlerZombieEntity c = crawler(ModEntities.CRAWLER_ZOMBIE, 6.5, 64, null);
        // The player is 6 blocks away, so the launch speeds are 0.92 + 6·0.045 = 1.19 and 0.48 +
        // 6·0.018 = 0.588.
        assertTrue(ticksUntil(c::isLeaping) <= 48);
        assertSpeeds(0.92 + 6 * 0.045, 0.48 + 6 * 0.018, c);
        // The host flies it to the target: one hit (4.5) per leap, and no fall damage while leaping.
        c.method_24830(false);
        c.method_18800(0, 0, 0);
        c.method_5814(5.6, 64.2, 0.5);
        ticksUntil(() -> false, 2);
        // The player's 20 health, minus one 4.5 hit over two ticks, leaves 15.5. Fall damage is
        // refused while leaping, and health stays 22.
        assertEquals(15.5F, player.method_6032());
        class_1282 fall = w.method_48963().method_48830();
        assertFalse(c.method_5747(10.0F, 1.0F, fall));
        assertEquals(22.0F, c.method_6032());

        c.method_24830(true);
        ticksUntil(() -> false, 1);
        // Landing ends the leap, sets a cooldown of 48 to 76 ticks, and lets fall damage through
        // again.
        assertFalse(c.isLeaping());
        int cooldown = nbt(c);
        assertTrue(cooldown >= 48 && cooldown <= 76, "cooldown " + cooldown);
        assertTrue(c.method_5747(10.0F, 1.0F, fall));
        // A copy loaded from NBT waits as long.
        class_2487 saved = c.method_5647(new class_2487());
        CrawlerZombieEntity copy = crawler(ModEntities.CRAWLER_ZOMBIE, 6.5, 64, null);
        copy.method_5651(saved);
        copy.method_5814(0.5, 64, 0.5);
        // The copy leaps one tick after its loaded cooldown runs out.
        assertEquals(cooldown + 1, ticksUntil(copy::isLeaping));
    }

    @Test
    void speedsAreClampedAndATargetStraightAboveGivesNoLeap() {
        CrawlerZombieEntity c = crawler(ModEntities.CRAWLER_ZOMBIE, 4.7, 64, 0);
        ticksUntil(c::isLeaping);
        // At 4.2 blocks the vertical 0.48 + 4.2·0.018 ≈ 0.556 is raised to 0.56; at 10.9 blocks
        // the horizontal 0.92 + 10.9·0.045 ≈ 1.41 is capped at 1.38.
        assertSpeeds(0.92 + 4.2 * 0.045, 0.56, c);
        c = crawler(ModEntities.CRAWLER_ZOMBIE, 11.4, 64, 0);
        ticksUntil(c::isLeaping);
        assertSpeeds(1.38, 0.48 + 10.9 * 0.018, c);

        // A target straight above gets no leap in 120 ticks and no motion, and the cooldown stays
        // 0.
        c = crawler(ModEntities.CRAWLER_ZOMBIE, 0.5, 68, 0);
        assertEquals(120, ticksUntil(c::isLeaping));
        assertEquals(class_243.field_1353, c.method_18798());
        assertEquals(0, nbt(c));
    }

    @Test
    void leapEndsOnAWallAfter38TicksOrInWaterAndTheCrawlerConvertsInWater() {
        // A wall hit ends the leap after 2 ticks, no cause after 37, and water at the mob's block
        // after 1; each ending starts a cooldown of at least 48.
        for (int end : new int[] {2, 37, 1}) {
            CrawlerZombieEntity c = crawler(ModEntities.CRAWLER_ZOMBIE, 6.5, 64, 0);
            ticksUntil(c::isLeaping);
            c.method_24830(false);
            c.field_5976 = end == 2;
            if (end == 1) {
                c.method_18800(0, 0, 0);
                w.method_8652(new class_2338(0, 64, 0), class_2246.field_10382.method_9564(), 3);
            }
            assertEquals(end, ticksUntil(() -> !c.isLeaping()));
            assertTrue(nbt(c) >= 48);
        }

        // A crawler standing in water, with the player 26 blocks up, converts within 905 ticks: it
        // is removed, and the entity after the player is a crawler drowned.
        CrawlerZombieEntity c = crawler(ModEntities.CRAWLER_ZOMBIE, 0.5, 90, null);
        w.method_8652(new class_2338(0, 64, 0), class_2246.field_10382.method_9564(), 3);
        ticksUntil(() -> false, 905);
        assertTrue(c.method_31481());
        assertInstanceOf(CrawlerDrownedEntity.class, w.getEntities().get(1));
    }

    @Test
    void drownedLeapsWithItsOwnRangeSpeedsAndCooldownKey() {
        CrawlerDrownedEntity d = crawler(ModEntities.CRAWLER_DROWNED, 11.0, 64, 0);
        // At 10.5 blocks the drowned does not leap; at 7 blocks it leaps with 0.86 + 7·0.043 =
        // 1.161 and 0.47 + 7·0.017 = 0.589.
        ticksUntil(() -> false, 1);
        assertFalse(d.isLeaping());
        player.method_5814(7.5, 64, 0.5);
        ticksUntil(d::isLeaping);
        assertSpeeds(0.86 + 7 * 0.043, 0.47 + 7 * 0.017, d);
        d.method_18800(0, 0, 0);
        ticksUntil(() -> !d.isLeaping());
        // The cooldown runs 58 to 88 ticks, and an NBT copy keeps it under CrawlerLeapCooldown.
        int cooldown = nbt(d);
        assertTrue(cooldown >= 58 && cooldown <= 88, "cooldown " + cooldown);
        CrawlerDrownedEntity copy = crawler(ModEntities.CRAWLER_DROWNED, 7.5, 64, null);
        copy.method_5651(d.method_5647(new class_2487()));
        assertEquals(cooldown, nbt(copy));
    }
}
