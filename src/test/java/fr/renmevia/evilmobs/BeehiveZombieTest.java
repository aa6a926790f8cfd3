/*
 * Drives a beehive zombie in a server world through world ticks and direct calls for damage,
 * interaction and NBT, and checks the hive bees that show up in that world's entity list. Every
 * helper reads the instance field w, so the entities it places, the bees it counts and the ticks
 * it runs all belong to one world; the last test reassigns w in its loop so each case starts
 * fresh. Entities go in at height 64 along the x axis, so x is also the distance from a zombie
 * placed at the origin.
 */
package fr.renmevia.evilmobs;

import static org.junit.jupiter.api.Assertions.*;

import fr.renmevia.evilmobs.entity.BeehiveZombieEntity;
import fr.renmevia.evilmobs.entity.HiveBeeEntity;
import fr.renmevia.evilmobs.entity.ModEntities;
import java.util.List;
import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The beehive zombie, its hive and its bees, through world ticks and the host's calls. */
class BeehiveZombieTest {
    /**
     * JUnit builds a new instance for each test method, so each test starts with its own world of
     * seed 1.
     */
    class_3218 w = new class_3218(1L);

    @BeforeAll
    static void start() {
        // Runs once for the class, before any test method.
        StandInLauncher.startServer();
    }

    <T extends class_1297> T put(T entity, double x) {
        // The position is set before the entity is added, so it enters the world at (x, 64, 0)
        // with yaw and pitch zero.
        entity.method_5808(x, 64, 0, 0.0F, 0.0F);
        w.method_8649(entity);
        return entity;
    }

    BeehiveZombieEntity zombie() {
        return put(ModEntities.BEEHIVE_ZOMBIE.method_5883(w), 0);
    }

    List<HiveBeeEntity> bees() {
        // Keeps the entity-list order, which the tests read as spawn order: get(3) is the fourth
        // bee to appear.
        return w.getEntities().stream().filter(HiveBeeEntity.class::isInstance).map(HiveBeeEntity.class::cast).toList();
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) StandInLauncher.tickServerWorld(w);
    }

    void hurt(class_1309 entity, float amount) {
        // The damage source here is built with no attacker, unlike the player sources passed to
        // method_5643 elsewhere, so the bees must find a target some other way.
        entity.method_5643(w.method_48963().method_48830(), amount);
    }

    /**
     * A compound holding only the HasHive key, fed to method_5749 to switch the hive off or on.
     */
    static class_2487 hasHive(boolean value) {
        var nbt = new class_2487();
        nbt.method_10556("HasHive", value);
        return nbt;
    }

    @Test
    void spawnsTwoBeesOnceThenOneAngryBeePer2HealthLost() {
        var zombie = zombie();
        // Four ticks bring no bees and 25 bring the two starting ones, each above 66, two blocks
        // over the spawn height. A 5.0 hit from a player then spawns floor(5 / 2) = 2 angry bees,
        // and the fourth bee targets the attacker and holds its UUID. The leftover 1.0 plus the
        // next 1.0 hit reaches 2.0 and spawns a fifth.
        tick(4);
        assertEquals(0, bees().size());
        tick(21);
        assertEquals(2, bees().size());
        bees().forEach(bee -> assertTrue(bee.isOwnedBy(zombie) && bee.method_23318() > 66.0));

        var attacker = put(new class_3222(w), 3);
        zombie.method_5643(w.method_48963().method_48812(attacker), 5.0F);
        assertEquals(4, bees().size());
        assertSame(attacker, bees().get(3).method_5968());
        assertEquals(attacker.method_5667(), bees().get(3).method_29508());
        zombie.method_5643(w.method_48963().method_48812(attacker), 1.0F);
        assertEquals(5, bees().size(), "1.0 carried over");
    }

    @Test
    void beesWithoutAttackerTakeItsTargetElseNearestPlayerWithin16() {
        var zombie = zombie();
        put(new class_3222(w), 2).setCreative(true);
        var near = put(new class_3222(w), 6);
        var target = put(new class_3222(w), 10);
        // Four attacker-less 2.0 hits each spawn one bee. First: the zombie has no target, the
        // creative player at 2 is passed over, and the player at 6 is nearest. Second: the
        // zombie's own target wins. Third: with the near player moved to 17, the one at 10 is
        // nearest. Fourth: that one, moved to (17, 64, 1), is also past 16 blocks, so the bee gets
        // no target.
        hurt(zombie, 2.0F);
        zombie.method_5980(target);
        hurt(zombie, 2.0F);
        zombie.method_5980(null);
        near.method_5808(17, 64, 0, 0, 0);
        hurt(zombie, 2.0F);
        target.method_5808(17, 64, 1, 0, 0);
        hurt(zombie, 2.0F);
        assertEquals(List.of(near, target, target), bees().subList(0, 3).stream().map(class_1308::method_5968).toList());
        assertNull(bees().get(3).method_5968());
    }

    @Test
    void shearsTakeTheHiveAndLeaveAPlainZombie() {
        var zombie = zombie();
        tick(5);
        // After five ticks and a 4.0 hit the zombie has its two starting bees and two angry ones;
        // the bee at x 40, tied to it by setHiveZombie, is far away.
        hurt(zombie, 4.0F);
        var farBee = put(ModEntities.HIVE_BEE.method_5883(w), 40);
        farBee.setHiveZombie(zombie);
        var player = put(new class_3222(w), 1);
        // With no shears in that hand the interaction passes.
        assertEquals(class_1269.field_5811, zombie.method_5688(player, class_1268.field_5808), "no shears");
        var shears = new class_1799(class_1802.field_8868);
        player.method_5673(class_1304.field_6171, shears);
        assertEquals(class_1269.field_5812, zombie.method_5688(player, class_1268.field_5810));

        // The hive lands in slot 0 recording three bees, though four were near. The shears take 1
        // damage, only the far bee stays in the world, and a plain zombie replaces the hive
        // zombie.
        var hive = player.method_31548().method_5438(0);
        assertTrue(hive.method_31574(class_1802.field_20415));
        assertEquals(3, hive.method_57824(class_9334.field_49624).size());
        assertEquals(1, shears.method_7919());
        assertEquals(List.of(farBee), bees());
        assertTrue(zombie.method_31481());
        assertTrue(w.getEntities().stream().anyMatch(e -> e.method_5864() == class_1299.field_6051));

        // Filling all 36 slots leaves no room, so the hive from this fresh, never-ticked zombie is
        // dropped; it records the two starting bees.
        for (int i = 0; i < 36; i++) player.method_31548().method_7394(new class_1799(class_1802.field_8868));
        zombie().method_5688(player, class_1268.field_5810);
        var dropped = w.droppedStacks.get(w.droppedStacks.size() - 1).stack();
        assertEquals(2, dropped.method_57824(class_9334.field_49624).size(), "inventory full");

        // A zombie whose HasHive is false gives nothing to shears.
        var hiveless = zombie();
        hiveless.method_5749(hasHive(false));
        assertEquals(class_1269.field_5811, hiveless.method_5688(player, class_1268.field_5810), "no hive");
    }

    @Test
    void hiveStateSurvivesNbtAndItHealsTwoAfter1200HurtTicks() {
        var zombie = zombie();
        tick(5);
        // This 1.0 hit is below the 2.0 a bee costs, so nothing spawns; it stays on the count that
        // goes into NBT.
        hurt(zombie, 1.0F);
        var saved = zombie.method_5647(new class_2487());
        zombie.method_31472();
        // A new zombie takes the saved state once the original is discarded.
        var loaded = zombie();
        loaded.method_5651(saved);
        tick(10);
        assertEquals(2, bees().size(), "starting bees come once");
        hurt(loaded, 1.0F);
        assertEquals(3, bees().size(), "lost health carried over");
        // The heal lands on the 1200th tick after the first hit. The 10 ticks before the second
        // hit plus 1189 leave health at 18 (19 saved, minus 1), and one more tick brings it to 20,
        // so the second hit does not restart the count.
        tick(1189);
        assertEquals(18.0F, loaded.method_6032());
        tick(1);
        assertEquals(20.0F, loaded.method_6032());

        loaded.method_5749(hasHive(false));
        assertFalse(loaded.hasHive());
        // An empty compound reads as having a hive, so a missing key means true.
        loaded.method_5749(new class_2487());
        assertTrue(loaded.hasHive());
    }

    @Test
    void hiveBeeFollowsTakesTargetTeleportsAndVanishesWithoutOwner() {
        // Runs two cases, each in a fresh world: first the owner is discarded, then the owner is
        // stripped of its hive.
        for (int test = 0; test < 2; test++) {
            w = new class_3218(1L);
            var owner = zombie();
            var bee = put(ModEntities.HIVE_BEE.method_5883(w), 2.5);
            bee.setHiveZombie(owner);
            // From 2.5 on its first tick the bee has no path. It starts following the owner at 3,
            // keeps following at 2 and stops at 1.5.
            for (double x : new double[] {2.5, 3, 2, 1.5}) {
                bee.method_5808(x, 64, 0, 0, 0);
                tick(1);
                assertEquals(x == 3 || x == 2 ? owner : null, bee.method_5942().getTargetEntity(), "at " + x);
            }
            // At 25 blocks away, one tick moves the bee next to the owner, at height 66.2.
            bee.method_5808(25, 64, 0, 0, 0);
            tick(1);
            assertEquals(66.2, bee.method_23318(), 1e-9, "teleported");

            var player = put(new class_3222(w), 5);
            // A target set on the owner reaches the bee after one tick.
            owner.method_5980(player);
            tick(1);
            assertSame(player, bee.method_5968());
            var loaded = put(ModEntities.HIVE_BEE.method_5883(w), 4);
            // The owner link survives NBT into another bee.
            loaded.method_5651(bee.method_5647(new class_2487()));
            assertSame(owner, loaded.getHiveZombie());

            if (test == 0) owner.method_31472();
            else owner.method_5749(hasHive(false));
            // Without its owner the bee lives 200 more ticks and is gone on the 201st.
            tick(200);
            assertTrue(bee.method_5805());
            tick(1);
            assertFalse(bee.method_5805(), "case " + test);
        }
    }
}
