/*
 * Runs the red shark's AI through world ticks in a water pool and checks its targeting, biting and
 * circling, counterattacks, backing away from prey it cannot reach, hunting fish at low health,
 * and behavior on land. The instance initializer runs reset, which rebuilds the world and pool,
 * before each test; some tests call it again when they need several fresh setups. put places
 * entities at z 0, so x and y alone decide where they stand. Fish provides prey and is registered
 * with its attributes in start, after the server starts.
 */
package fr.renmevia.evilmobs;

import static org.junit.jupiter.api.Assertions.*;

import fr.renmevia.evilmobs.effect.ModStatusEffects;
import fr.renmevia.evilmobs.entity.ModEntities;
import fr.renmevia.evilmobs.entity.RedSharkEntity;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The red shark's server AI, run by world ticks in a pool (water at x, z -12..12, y 40..52). */
class RedSharkTest {
    static class Fish extends class_1422 {
        Fish(class_1299<Fish> type, class_1937 world) {
            super(type, world);
        }
    }

    /**
     * A fish entity type of size 0.5 by 0.3 with id test:fish, used as the shark's prey.
     */
    static final class_1299<Fish> FISH = class_1299.class_1300.method_5903(Fish::new, class_1311.field_6302)
            .method_17687(0.5F, 0.3F).method_5905("test:fish");
    class_3218 w;

    @BeforeAll
    static void start() {
        StandInLauncher.startServer();
        // The fish gets 10 for this attribute, the same 10 health the low-health test starts it
        // from.
        FabricDefaultAttributeRegistry.register(FISH, class_1308.method_26828().method_26868(class_5134.field_23716, 10.0));
    }

    {
        // Runs for each test instance, so each test starts with its own pool.
        reset();
    }

    void reset() {
        w = new class_3218(1L);
        fill(-12, 12, class_2246.field_10382);
    }

    void fill(int fromX, int toX, class_2248 block) {
        // Fills x fromX..toX, y 40..52 and z -12..12 with the block, so fill(3, 3, rock) puts a
        // wall across the pool.
        for (int x = fromX; x <= toX; x++) for (int y = 40; y <= 52; y++) for (int z = -12; z <= 12; z++)
            w.method_8652(new class_2338(x, y, z), block.method_9564(), 3);
    }

    <T extends class_1297> T put(T entity, double x, double y) {
        // Yaw and pitch are set to zero and z is fixed at 0.
        entity.method_5808(x, y, 0, 0.0F, 0.0F);
        w.method_8649(entity);
        return entity;
    }

    RedSharkEntity shark(double x) {
        // Sharks start at y 45, in the middle of the pool's depth.
        return put(ModEntities.RED_SHARK.method_5883(w), x, 45);
    }

    class_3222 player(double x, double y) {
        return put(new class_3222(w), x, y);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) StandInLauncher.tickServerWorld(w);
    }

    @Test
    void bitesAndCirclesAPlayerInWaterAndFlopsOnLand() {
        var player = player(5, 45);
        var shark = shark(0);
        tick(1);
        // A player 5 blocks away in the water is chosen on the first tick.
        assertSame(player, shark.method_5968());
        assertTrue(shark.isAggressiveSwim());
        for (int i = 0; i < 60 && !shark.isBiting(); i++) tick(1);
        var distance = Math.sqrt(shark.method_5858(player));
        // The bite lands at a distance in (1.69, 1.88]. It takes 5.5 health (20 to 14.5) and gives
        // 100 ticks of BLEEDING.
        assertTrue(distance <= 1.88 && distance > 1.69, "bites once in range");
        assertEquals(14.5F, player.method_6032());
        assertEquals(100, player.method_6112(ModStatusEffects.BLEEDING).method_5584());
        assertTrue(shark.isCirclingTarget());
        // Circling lasts through 57 more ticks and stops on the 58th.
        tick(57);
        assertTrue(shark.isCirclingTarget());
        tick(1);
        assertFalse(shark.isCirclingTarget());

        // Moved to y 70 above the pool and set on the ground, the shark drops its target and hops
        // upward at 0.14.
        shark.method_5808(0, 70, 0, 0, 0);
        shark.method_24830(true);
        tick(1);
        assertNull(shark.method_5968(), "on land");
        assertFalse(shark.isAggressiveSwim());
        assertEquals(0.14, shark.method_18798().field_1351, "flop");
    }

    @Test
    void prefersNearestValidPlayerThenZombie() {
        // Case 0 takes the near player. Case 1 makes the near player creative and case 2 puts it
        // at y 60 above the pool, so the far player at 8 is chosen. Case 3 removes the near player
        // and puts the far one at 32 in a single water block, which leaves the zombie.
        for (int test = 0; test < 4; test++) {
            reset();
            var shark = shark(0);
            var zombie = put(class_1299.field_6051.method_5883(w), -8, 44);
            var far = player(test == 3 ? 32 : 8, 44);
            var near = player(6, test == 2 ? 60 : 44);
            near.setCreative(test == 1);
            if (test == 3) {
                w.method_8652(new class_2338(32, 44, 0), class_2246.field_10382.method_9564(), 3);
                near.method_31472();
            }
            tick(1);
            assertSame(test == 0 ? near : test < 3 ? far : zombie, shark.method_5968(), "case " + test);
        }
    }

    @Test
    void hitWhileCirclingCounterAttacksFor48Ticks() {
        var bitten = player(-6, 45);
        var attacker = player(10, 45);
        var shark = shark(-8);
        for (int i = 0; i < 40 && !shark.isBiting(); i++) tick(1);
        assertSame(bitten, shark.method_5968());
        // Hit by the second player while circling the first, the shark switches to the attacker
        // and chases it at about 0.212. At tick 55 it is still after the attacker, at about 0.182.
        shark.method_5643(w.method_48963().method_48812(attacker), 1.0F);
        tick(45);
        assertSame(attacker, shark.method_5968());
        assertFalse(shark.isCirclingTarget());
        assertEquals(0.212, shark.method_18798().method_1033(), 0.003);
        tick(10);
        assertSame(attacker, shark.method_5968());
        assertEquals(0.182, shark.method_18798().method_1033(), 0.003);
    }

    @Test
    void escapesAndIgnoresCoastAndUnreachableTargets() {
        var player = player(12.3, 45);
        // A player at x 12.3, at the pool's edge, is not taken, and the shark backs away. Even
        // after the player is moved inside, the shark leaves it alone for 178 ticks and then takes
        // it within 30 more.
        var shark = shark(0);
        tick(2);
        assertNull(shark.method_5968());
        assertTrue(shark.isBackingAway());
        player.method_5808(-5, 45, 5, 0, 0);
        for (int i = 2; i < 180; i++, tick(1)) assertNull(shark.method_5968());
        tick(30);
        assertSame(player, shark.method_5968());

        reset();
        shark = shark(0);
        // An attacker standing at y 60, out of the water, also makes the shark back away.
        shark.method_5643(w.method_48963().method_48812(player(5, 60)), 1.0F);
        tick(1);
        assertTrue(shark.isBackingAway(), "attacker on land");

        reset();
        // The rock wall at x 3 separates shark and zombie. The shark still targets the zombie at
        // first, then within 200 ticks backs away and drops it.
        fill(3, 3, class_2246.field_10340);
        var walledOff = put(class_1299.field_6051.method_5883(w), 6, 45);
        shark = shark(0);
        tick(1);
        assertSame(walledOff, shark.method_5968());
        for (int i = 0; i < 200 && !shark.isBackingAway(); i++) tick(1);
        assertNull(shark.method_5968());
        assertFalse(shark.isAggressiveSwim());
    }

    @Test
    void atLowHealthHuntsFishAndHealsUntil64Percent() {
        var fish = put(FISH.method_5883(w), -6, 45);
        var player = player(8, 45);
        var shark = shark(-8);
        // At 16 health the shark hunts the fish, biting it from 10 to 4.5, and ignores the player.
        shark.method_6033(16.0F);
        for (int i = 0; i < 60 && fish.method_6032() == 10.0F; i++) tick(1);
        assertEquals(4.5F, fish.method_6032());
        int ticks = 0;
        for (; ticks < 60 && fish.method_5805(); ticks++) {
            // The fish is put one block ahead of the shark every tick so it stays in bite range.
            // It dies after 26 ticks, the bite cooldown, and the shark ends at 24 health.
            fish.method_5808(shark.method_23317() + 1.0, 45, 0.3, 0.0F, 0.0F);
            tick(1);
            assertNull(shark.method_5968());
        }
        assertEquals(26, ticks, "bite cooldown");
        assertEquals(24.0F, shark.method_6032());
        tick(30);
        // While below 64% the shark still ignores the player. Set to 33.3, it targets the player
        // within 25 ticks.
        assertNull(shark.method_5968(), "still recovering below 64%");
        shark.method_6033(33.3F);
        tick(25);
        assertSame(player, shark.method_5968());
    }
}
