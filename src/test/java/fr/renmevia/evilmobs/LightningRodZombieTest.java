/*
 * Checks the lightning rod zombie: calling a bolt on itself in rain, the rolls made when it is set
 * up, the conditions that prevent a bolt or a spawn, the charge from a lightning strike and the
 * damage that charge adds, and its NBT round trip. zombie places each one at the origin at height
 * 64 and runs the spawn call, which sets the variant, rods and LightningCooldown. cooldown reads
 * that key back from the saved NBT.
 */
package fr.renmevia.evilmobs;

import static org.junit.jupiter.api.Assertions.*;

import fr.renmevia.evilmobs.entity.LightningRodZombieEntity;
import fr.renmevia.evilmobs.entity.ModEntities;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The lightning rod zombie. */
class LightningRodZombieTest {
    /**
     * Each test instance has its own world, so rain turned on in one test does not carry into
     * another.
     */
    private final class_3218 world = new class_3218(11L);

    @BeforeAll
    static void start() {
        StandInLauncher.startServer();
    }

    private LightningRodZombieEntity zombie() {
        LightningRodZombieEntity zombie = ModEntities.LIGHTNING_ROD_ZOMBIE.method_5883(world);
        zombie.method_5814(0.0, 64.0, 0.0);
        world.method_8649(zombie);
        // This call makes the variant, rod and cooldown rolls checked in these tests.
        zombie.method_5943(world, new class_1266(1.0F), class_3730.field_16459, null);
        return zombie;
    }

    private static int cooldown(LightningRodZombieEntity zombie) {
        return zombie.method_5647(new class_2487()).method_10550("LightningCooldown");
    }

    private static boolean holdsRod(LightningRodZombieEntity zombie, class_1304 slot) {
        return zombie.method_6118(slot).method_31574(class_2246.field_27171.method_8389());
    }

    @Test
    void inRainItCallsABoltOnItselfAndIsChargedUnhurt() {
        world.method_8401().method_157(true);
        LightningRodZombieEntity zombie = zombie();
        // The bolt must come no later than the zombie's own LightningCooldown, so the search loop
        // is bounded by it.
        int cooldown = cooldown(zombie);
        class_1538 bolt = null;
        for (int tick = 1; tick <= cooldown && bolt == null; tick++) {
            StandInLauncher.tickServerWorld(world);
            bolt = world.getEntities().stream().filter(class_1538.class::isInstance).map(class_1538.class::cast).findFirst().orElse(null);
        }
        // The bolt lands exactly on the zombie. The charge only shows one tick later, and the
        // zombie is still at 20 health.
        assertTrue(bolt != null && bolt.method_19538().equals(zombie.method_19538()));
        assertFalse(zombie.isCharged());
        StandInLauncher.tickServerWorld(world);
        assertTrue(zombie.isCharged());
        assertEquals(20.0F, zombie.method_6032());
    }

    @Test
    void initializePicksVariantHandRodsAndCooldownInRange() {
        Set<Integer> variants = new HashSet<>();
        int withRods = 0;
        // 300 zombies are enough to see all eight head variants. Rods must appear more than 10 and
        // fewer than 70 times, a share between about 3.7% and 23%.
        for (int i = 0; i < 300; i++) {
            LightningRodZombieEntity zombie = zombie();
            variants.add(zombie.getHeadRodVariant());
            boolean rods = zombie.hasExtraHandRods();
            withRods += rods ? 1 : 0;
            assertEquals(rods, holdsRod(zombie, class_1304.field_6173) && holdsRod(zombie, class_1304.field_6171));
            int cooldown = cooldown(zombie);
            // With rods the cooldown range is half as long: 80..140 ticks with rods, 160..280
            // without.
            assertTrue(rods ? cooldown >= 80 && cooldown <= 140 : cooldown >= 160 && cooldown <= 280);
        }
        assertEquals(Set.of(0, 1, 2, 3, 4, 5, 6, 7), variants);
        assertTrue(withRods > 10 && withRods < 70);
    }

    @Test
    void noBoltWhenDryOrCovered() {
        LightningRodZombieEntity dry = zombie();
        // 300 dry ticks are followed by 300 rainy ticks with rock at y 70 over the zombie; neither
        // phase charges it.
        for (int tick = 0; tick < 300; tick++) {
            StandInLauncher.tickServerWorld(world);
        }
        world.method_8401().method_157(true);
        world.method_8652(new class_2338(0, 70, 0), class_2246.field_10340.method_9564(), 3);
        for (int tick = 0; tick < 300; tick++) {
            StandInLauncher.tickServerWorld(world);
        }
        assertFalse(dry.isCharged());
    }

    @Test
    void lightningChargesAndPutsOutAndChargedBlowsAddLightning() {
        for (boolean charged : new boolean[] {false, true}) {
            LightningRodZombieEntity zombie = zombie();
            // The zombie is set on fire for 5 first, so the strike can be seen to put it out
            // without hurting it.
            zombie.method_5639(5.0F);
            if (charged) {
                zombie.method_5800(world, class_1299.field_6112.method_5883(world));
                assertFalse(zombie.method_5809());
                assertEquals(20.0F, zombie.method_6032());
            }
            assertEquals(charged, zombie.isCharged());
            class_1642 attacker = class_1299.field_6051.method_5883(world);
            // A charged zombie deals 4 back to a zombie that hits it (20 to 16) and adds 4 to its
            // own blow (17 to 13).
            assertTrue(zombie.method_5643(world.method_48963().method_48812(attacker), 1.0F));
            assertEquals(charged ? 16.0F : 20.0F, attacker.method_6032());
            class_1642 target = class_1299.field_6051.method_5883(world);
            assertTrue(zombie.method_6121(target));
            assertEquals(charged ? 13.0F : 17.0F, target.method_6032());
        }
    }

    @Test
    void spawnsOnlyInRainUnderOpenSky() {
        // Rock under the position gives a floor. Rain alone decides the first two checks, peaceful
        // difficulty blocks spawning, and a block 4 above blocks it even in rain on normal
        // difficulty.
        class_2338 pos = new class_2338(5, 64, 5);
        world.method_8652(pos.method_10074(), class_2246.field_10340.method_9564(), 3);
        assertFalse(canSpawn(pos));
        world.method_8401().method_157(true);
        assertTrue(canSpawn(pos));
        world.setDifficulty(class_1267.field_5801);
        assertFalse(canSpawn(pos), "peaceful");
        world.setDifficulty(class_1267.field_5802);
        world.method_8652(pos.method_10069(0, 4, 0), class_2246.field_10340.method_9564(), 3);
        assertFalse(canSpawn(pos));
    }

    private boolean canSpawn(class_2338 pos) {
        return class_1317.method_20638(ModEntities.LIGHTNING_ROD_ZOMBIE, world, class_3730.field_16459, pos, world.field_9229);
    }

    @Test
    void stateSurvivesNbt() {
        LightningRodZombieEntity zombie;
        // Zombies are rolled until one has rods and a nonzero variant, so the copy cannot pass
        // just by matching default values.
        do {
            zombie = zombie();
        } while (!zombie.hasExtraHandRods() || zombie.getHeadRodVariant() == 0);
        zombie.method_5800(world, class_1299.field_6112.method_5883(world));
        LightningRodZombieEntity copy = ModEntities.LIGHTNING_ROD_ZOMBIE.method_5883(world);
        copy.method_5651(zombie.method_5647(new class_2487()));
        assertTrue(copy.isCharged() && copy.hasExtraHandRods() && holdsRod(copy, class_1304.field_6171));
        assertEquals(zombie.getHeadRodVariant(), copy.getHeadRodVariant());
        assertEquals(cooldown(zombie), cooldown(copy));
    }
}
