/*
 * Drives goblins through ticked server worlds and checks how their gear is rolled, how they stalk
 * and flee from players, their ranged attacks, their reaction to damage, their NBT round trips and
 * the mini TNT they throw. Each test builds its own seeded world, places goblins and players with
 * the goblin and player helpers, advances time with tick, and reads saved keys such as FleeTicks,
 * AttackCooldown and the Home keys through nbt. The server must be started once in start before
 * any world is built. The mini TNT test writes a config file and deletes it at the end, then
 * reloads ModConfig.
 */
package fr.renmevia.evilmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static net.minecraft.class_1802.*;

import fr.renmevia.evilmobs.config.ModConfig;
import fr.renmevia.evilmobs.entity.GoblinEntity;
import fr.renmevia.evilmobs.entity.MiniTntEntity;
import fr.renmevia.evilmobs.entity.ModEntities;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.class_1266;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1667;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1927;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_4050;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The goblin's gear, its stalking goal, its reaction to hurt, and its mini TNT. */
class GoblinTest {
    /**
     * Block state shared by rock and the mini TNT test wherever a solid block is placed.
     */
    private static final class_2680 ROCK = class_2246.field_10340.method_9564();

    @BeforeAll
    static void start() {
        // Runs once before any world is constructed, because every test here ticks worlds on the
        // started server.
        StandInLauncher.startServer();
    }

    @Test
    void gearFollowsVariantAndWeaponOdds() {
        // 4000 rolls keep the tolerance in odds tight: for p = 0.12 it is 4 × sqrt(0.12 × 0.88 /
        // 4000), about 0.021.
        int n = 4000;
        Map<class_1792, Integer> held = new HashMap<>();
        GoblinEntity goblin = null;
        // Each seed gets a fresh world, so every roll is independent, and the last goblin is kept
        // for the home check below.
        for (int seed = 0; seed < n; seed++) {
            class_3218 world = new class_3218(seed);
            goblin = goblin(world, 3.7, -1.4, null);
            // Gear and home come from this call, not from the goblin helper alone, as the ticked
            // goblin further down shows.
            goblin.method_5943(world, new class_1266(1.0F), class_3730.field_16459, null);
            held.merge(goblin.method_6047().method_7909(), 1, Integer::sum);
            // The bombardier flag and holding field_8626 must agree on every roll.
            assertEquals(goblin.isBombardier(), goblin.method_6047().method_31574(field_8626));
        }
        // The expected shares cover every outcome: 0.12 + 0.88 × (0.17 + 0.05 + 0.62 + 0.16) =
        // 1.0, and the six tier weights also sum to 1.0.
        odds(held, n, 0.12, field_8626);
        odds(held, n, 0.88 * 0.17, field_8102, field_8399);
        odds(held, n, 0.88 * 0.05, field_8547, field_49814);
        double[] tiers = {0.24, 0.30, 0.28, 0.09, 0.07, 0.02};
        class_1792[][] blades = {
                {field_8091, field_8528, field_8371, field_8845, field_8802, field_22022},
                {field_8406, field_8062, field_8475, field_8825, field_8556, field_22025}};
        for (int tier = 0; tier < 6; tier++) {
            // Example: the first blade of the first row at tier 0 is expected with share 0.88 ×
            // 0.62 × 0.24, about 0.131.
            odds(held, n, 0.88 * 0.62 * tiers[tier], blades[0][tier]);
            odds(held, n, 0.88 * 0.16 * tiers[tier], blades[1][tier]);
        }

        class_2487 home = nbt(goblin);
        // The last goblin stood at x 3.7, y 0, z -1.4, so the stored home is the floored block 3,
        // 0, -2.
        assertEquals(List.of(3, 0, -2), List.of(home.method_10550("HomeX"), home.method_10550("HomeY"), home.method_10550("HomeZ")));
        class_3218 world = new class_3218(1);
        GoblinEntity ticked = goblin(world, 0, 0, null);
        GoblinEntity armed = goblin(world, 0, 0, field_8868);
        // One tick without the spawn call still gives the bare goblin an item but records no home,
        // and the goblin given field_8868 keeps that item.
        tick(world, 1);
        assertFalse(ticked.method_6047().method_7960());
        assertFalse(nbt(ticked).method_10545("HomeX"));
        assertTrue(armed.method_6047().method_31574(field_8868));
    }

    @Test
    void strikesOnlyFromBehindThenFlees() {
        class_3218 world = new class_3218(2);
        class_3222 player = player(world, 0.0F);
        // The player at the origin faces +z, so a goblin at z 1.2 is in front of it.
        GoblinEntity goblin = goblin(world, 1.2, 0, field_8091);
        tick(world, 1);
        // While in front, the goblin only takes this pose and the player keeps all 20 health.
        assertEquals(class_4050.field_18081, goblin.method_18376());
        assertEquals(20.0F, player.method_6032());
        // Once it is behind the player, the goblin strikes within one tick for 6 damage, taking
        // the player from 20 to 14.
        goblin.method_5814(0, 0, -1.2);
        tick(world, 1);
        assertEquals(14.0F, player.method_6032());
        // Both counters are read one tick after the strike, at 39 and 79.
        assertEquals(39, nbt(goblin).method_10550("AttackCooldown"));
        assertEquals(79, nbt(goblin).method_10550("FleeTicks"));

        // With the player 32.5 away, the goblin has dropped its target after 80 ticks but still
        // holds the pose. At 40 away, one tick switches it to the other pose with no path target.
        player.method_5814(0, 0, -32.5);
        tick(world, 80);
        assertNull(goblin.method_5968());
        assertEquals(class_4050.field_18081, goblin.method_18376());
        player.method_5814(0, 0, -40);
        tick(world, 1);
        assertEquals(class_4050.field_18076, goblin.method_18376());
        assertNull(goblin.method_5942().method_6355());

        // A creative player handed to the goblin as its target is ignored: after one tick the
        // goblin is in the other pose with no path.
        class_3218 creativeWorld = new class_3218(3);
        class_3222 creative = player(creativeWorld, 0.0F);
        creative.setCreative(true);
        GoblinEntity idle = goblin(creativeWorld, 0, -1.2, field_8091);
        idle.method_5980(creative);
        tick(creativeWorld, 1);
        assertEquals(class_4050.field_18076, idle.method_18376());
        assertNull(idle.method_5942().method_6355());
    }

    @Test
    void watchedGoblinRunsToAHidingSpot() {
        class_3218 world = new class_3218(4);
        // A rock floor at y -1 over x -20..20 and z -12..30 gives the fleeing goblin ground on
        // which to choose a spot.
        for (int x = -20; x <= 20; x++) {
            for (int z = -12; z <= 30; z++) {
                rock(world, x, -1, z);
            }
        }
        class_3222 player = player(world, 0.0F);
        // Both goblins are ahead of a player facing +z; only the nearer one at z 8 reacts, and the
        // one at z 25 does not flee.
        GoblinEntity watched = goblin(world, 0, 8, field_8091);
        GoblinEntity far = goblin(world, 0, 25, field_8091);
        tick(world, 1);
        assertFalse(far.isFleeing());
        // After the single tick, 69 flee ticks remain.
        assertEquals(69, nbt(watched).method_10550("FleeTicks"));
        class_2338 spot = watched.method_5942().method_6355();
        // The chosen spot must be at least 36 from the goblin by this measure and farther from the
        // player than the goblin is by more than 6. The run uses speed 1.72.
        assertTrue(spot.method_10262(watched.method_24515()) >= 36.0);
        assertTrue(spot.method_10262(player.method_24515()) > watched.method_5858(player) + 6.0);
        assertEquals(1.72, watched.method_5942().getSpeed());
    }

    @Test
    void rangedGoblinsShootOrThrowBetweenFiveAndNineteenBlocks() {
        class_3218 world = new class_3218(5);
        // The player at the origin faces yaw 180, away from the goblins placed at positive z.
        player(world, 180.0F);
        // Distances to the player: bow 10, crossbow and bomber about 10.8, close 4, the goblin at
        // (8, 20) about 21.5 and the one at (10, 10) about 14.1.
        GoblinEntity bow = goblin(world, 0, 10, field_8102);
        GoblinEntity crossbow = goblin(world, 4, 10, field_8399);
        GoblinEntity bomber = goblin(world, -4, 10, null);
        bomber.setBombardier(true);
        GoblinEntity close = goblin(world, 0, 4, field_8102);
        goblin(world, 8, 20, field_8102);
        goblin(world, 10, 10, field_8102);
        // This rock sits between the goblin at (10, 10) and the player. That goblin, like the one
        // about 21.5 away, adds no arrow to the map below.
        rock(world, 5, 1, 5);
        tick(world, 1);
        Map<class_1297, Double> arrows = new HashMap<>();
        // Arrows are keyed by owner, so the equality requires exactly two arrows: the bow goblin's
        // with value 3.5 and the crossbow goblin's with 4.25.
        world.getEntities().stream().filter(class_1667.class::isInstance).map(class_1667.class::cast)
                .forEach(a -> arrows.put(a.method_24921(), a.method_7448()));
        assertEquals(Map.of(bow, 3.5, crossbow, 4.25), arrows);
        // The bomber throws exactly one mini TNT instead of an arrow, and the goblin 4 blocks away
        // flees instead of shooting.
        assertSame(bomber, only(world, MiniTntEntity.class).method_24921());
        assertTrue(close.isFleeing());
    }

    @Test
    void corneredGoblinAssaultsForThirtyFiveTicks() {
        class_3218 world = new class_3218(6);
        class_3222 player = player(world, 0.0F);
        // The goblin at z 1.5 is in front of a player facing +z, so during the 110 ticks it never
        // hits.
        GoblinEntity goblin = goblin(world, 0, 1.5, field_8091);
        tick(world, 110);
        assertEquals(20.0F, player.method_6032());
        // No floor anywhere; both fallback escape points (11 away, 3.5 to a side) become tall rock.
        for (int y = 0; y <= 8; y++) {
            rock(world, 3, y, 12);
            rock(world, -4, y, 12);
        }
        // The loop stops on the first tick in which the player loses health, at most 20 ticks, so
        // the counts that follow start from the hit.
        for (int i = 0; i < 20 && player.method_6032() == 20.0F; i++) {
            tick(world, 1);
        }
        assertEquals(14.0F, player.method_6032());
        // The cornered goblin chases the player itself at speed 1.35 instead of running off.
        assertSame(player, goblin.method_5942().getTargetEntity());
        assertEquals(1.35, goblin.method_5942().getSpeed());
        // After 34 more ticks it is still not fleeing, and the next tick turns fleeing on, so the
        // assault spans 35 ticks counting the hit tick.
        tick(world, 34);
        assertFalse(goblin.isFleeing());
        tick(world, 1);
        assertTrue(goblin.isFleeing());
    }

    @Test
    void hurtGoblinFleesTargetsPlayerAndKeepsStateInNbt() {
        class_3218 world = new class_3218(7);
        class_3222 player = player(world, 0.0F);
        GoblinEntity goblin = goblin(world, 0, 0, null);
        // Damage from a source with no attacker makes the goblin flee without choosing a target.
        goblin.method_5643(world.method_48963().method_48830(), 1.0F);
        assertNull(goblin.method_5968());
        assertTrue(goblin.isFleeing());
        // Damage from the player makes the player the target and sets FleeTicks to 100. No tick
        // has run yet, so the counter has not gone down.
        goblin.method_5643(world.method_48963().method_48812(player), 1.0F);
        assertSame(player, goblin.method_5968());
        assertEquals(100, nbt(goblin).method_10550("FleeTicks"));

        // Territory and bombardier are set and one tick is run, so the saved compound holds
        // non-default values before the round trip.
        goblin.assignTerritory(new class_2338(5, -20, 7), true);
        goblin.setBombardier(true);
        tick(world, 1);
        class_2487 saved = nbt(goblin);
        GoblinEntity copy = ModEntities.GOBLIN.method_5883(world);
        copy.method_5651(saved);
        // Comparing the string forms checks that reading the compound back writes every key and
        // value out unchanged.
        assertEquals(saved.toString(), nbt(copy).toString());

        // A home with X and Y but no Z must be dropped entirely rather than loaded in part.
        class_2487 partial = new class_2487();
        partial.method_10569("HomeX", 5);
        partial.method_10569("HomeY", 6);
        GoblinEntity homeless = ModEntities.GOBLIN.method_5883(world);
        homeless.method_5651(partial);
        assertFalse(nbt(homeless).method_10545("HomeX"));
    }

    @Test
    void miniTntSticksThenExplodesAtTickForty() throws Exception {
        for (boolean destruction : new boolean[] {false, true}) {
            // The config is rewritten and reloaded for each case, first with mobDestruction false
            // and then true.
            Files.writeString(Path.of("config", "evilmobs.json"), "{\"mobDestruction\": " + destruction + "}");
            ModConfig.load();
            class_3218 world = new class_3218(8);
            player(world, 180.0F);
            // The bombardier at z 10 throws the only mini TNT on the first tick.
            goblin(world, 0, 10, null).setBombardier(true);
            tick(world, 1);
            MiniTntEntity tnt = only(world, MiniTntEntity.class);
            // A rock is placed three velocity steps ahead of the TNT, so it hits the rock within
            // the next three ticks.
            class_243 ahead = tnt.method_19538().method_1019(tnt.method_18798().method_1021(3.0));
            world.method_8652(class_2338.method_49637(ahead.field_1352, ahead.field_1351, ahead.field_1350), ROCK, 3);
            tick(world, 3);
            // After the hit the TNT has zero velocity and method_5740 returns true, so it stays
            // stuck.
            assertEquals(class_243.field_1353, tnt.method_18798());
            assertTrue(tnt.method_5740());
            // The block just under the TNT becomes rock. Whether it survives shows whether the
            // explosion destroyed terrain.
            class_2338 below = class_2338.method_49637(tnt.method_23317(), tnt.method_23318() - 0.5, tnt.method_23321());
            world.method_8652(below, ROCK, 3);

            // The round trip is done mid-fuse, so the saved age and stuck state must carry over.
            class_2487 saved = nbt(tnt);
            MiniTntEntity copy = ModEntities.MINI_TNT.method_5883(world);
            copy.method_5651(saved);
            assertEquals(saved.toString(), nbt(copy).toString());

            // After 36 ticks there is no explosion yet. The next tick brings the age to 40,
            // removes the TNT and records one explosion of power 1.65 without fire.
            tick(world, 36);
            assertTrue(world.explosions.isEmpty());
            tick(world, 1);
            assertEquals(40, tnt.field_6012);
            assertTrue(tnt.method_31481());
            class_1927 explosion = world.explosions.get(0);
            assertEquals(1.65F, explosion.power);
            assertFalse(explosion.createFire);
            // The rock below is gone only when mobDestruction is true.
            assertEquals(destruction, world.method_8320(below).method_26215());
        }
        // Deleting the file and reloading leaves the config as it was before this test wrote it.
        Files.delete(Path.of("config", "evilmobs.json"));
        ModConfig.load();
    }

    /**
     * Places a new goblin at x, 0, z without the spawn call. With an item, the bombardier flag is
     * cleared before the item goes into slot field_6173, so the flag cannot contradict the item.
     * With null, the goblin keeps whatever it had.
     */
    private static GoblinEntity goblin(class_3218 world, double x, double z, class_1792 item) {
        GoblinEntity goblin = ModEntities.GOBLIN.method_5883(world);
        goblin.method_5814(x, 0, z);
        if (item != null) {
            goblin.setBombardier(false);
            goblin.method_5673(class_1304.field_6173, new class_1799(item));
        }
        world.method_8649(goblin);
        return goblin;
    }

    /** A survival player at the origin looking along the given yaw (0 is +z). */
    private static class_3222 player(class_3218 world, float yaw) {
        class_3222 player = new class_3222(world);
        player.method_36456(yaw);
        world.method_8649(player);
        return player;
    }

    /**
     * Advances the world one tick per loop. The tests count ticks exactly, so one extra or missing
     * tick breaks checks such as FleeTicks 79.
     */
    private static void tick(class_3218 world, int ticks) {
        for (int i = 0; i < ticks; i++) {
            StandInLauncher.tickServerWorld(world);
        }
    }

    /**
     * Sets one rock block with flag 3, the flag used for every block placed in these tests.
     */
    private static void rock(class_3218 world, int x, int y, int z) {
        world.method_8652(new class_2338(x, y, z), ROCK, 3);
    }

    /**
     * Writes the entity into a fresh compound, which is used both to read saved keys and to
     * compare round trips.
     */
    private static class_2487 nbt(class_1297 entity) {
        return entity.method_5647(new class_2487());
    }

    /**
     * Returns the single entity of the type, and fails the test if there are none or several.
     */
    private static <T> T only(class_3218 world, Class<T> type) {
        List<T> found = world.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
        assertEquals(1, found.size());
        return found.get(0);
    }

    /** The share holding any of the items is within four standard deviations of p. */
    private static void odds(Map<class_1792, Integer> held, int n, double p, class_1792... items) {
        int count = 0;
        for (class_1792 item : items) {
            count += held.getOrDefault(item, 0);
        }
        // With n = 4000 and p = 0.12 the delta is about 0.0206, so a share between about 0.099 and
        // 0.141 passes.
        assertEquals(p, count / (double) n, 4.0 * Math.sqrt(p * (1.0 - p) / n));
    }
}
