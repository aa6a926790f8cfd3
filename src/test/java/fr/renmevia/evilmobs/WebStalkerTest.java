/*
 * Exercises the web stalker in a fresh seeded world per test, with the stalker placed by stalker()
 * and players added by player() at y 64. shots() ticks the world and records when new projectiles
 * appear and which class each is, which the timing test uses to check the venom-web alternation
 * and that saved NBT keeps its place in it. shoot() launches a projectile by hand from three
 * blocks east of a target, so venom and web hit effects are checked without the stalker aiming.
 * The remaining tests build stone floors and walls to check its path targets, wall climb, range
 * keeping, bite timing and fall handling.
 */
package fr.renmevia.evilmobs;

import static org.junit.jupiter.api.Assertions.*;

import fr.renmevia.evilmobs.entity.*;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The web stalker's goal, its venom shot and its web shot. */
class WebStalkerTest {
    static final class_2248 STONE = class_2246.field_10340, AIR = class_2246.field_10124, WEB = class_2246.field_10343;
    /**
     * Not final: the NBT test swaps in a new world with the same seed before loading the saved
     * stalker.
     */
    class_3218 w = new class_3218(7L);
    WebStalkerEntity spider;

    @BeforeAll
    static void start() {
        StandInLauncher.startServer();
    }

    class_3222 player(double x, double z) {
        class_3222 p = new class_3222(w);
        p.method_5814(x, 64, z);
        w.method_8649(p);
        return p;
    }

    /**
     * Runs before each test, so every test starts with one stalker at (0.5, 64, 0.5) in the
     * current world; the NBT test calls it again by hand after replacing the world.
     */
    @BeforeEach
    void stalker() {
        spider = ModEntities.WEB_STALKER.method_5883(w);
        spider.method_5814(0.5, 64, 0.5);
        w.method_8649(spider);
    }

    void tick(int n) {
        for (int i = 0; i < n; i++) StandInLauncher.tickServerWorld(w);
    }

    void set(int x, int y, int z, class_2248 block) {
        w.method_8652(new class_2338(x, y, z), block.method_9564(), 3);
    }

    class_2248 at(int x, int y, int z) {
        return w.method_8320(new class_2338(x, y, z)).method_26204();
    }

    /** Ticks until n shots are out (new ones are 0 ticks old): their ticks, then their classes. */
    List<Object> shots(int n) {
        List<Object> ticks = new ArrayList<>(), kinds = new ArrayList<>();
        // Scans up to 130 ticks and stops once n shots are seen; an ArrayList add always returns
        // true, so the condition gates only on type and age 0 and records the tick beside the
        // class. Fewer than n entries come back if time runs out.
        for (int t = 1; t <= 130 && kinds.size() < n; t++) {
            tick(1);
            for (class_1297 e : w.getEntities()) {
                if (e instanceof class_1680 && e.field_6012 == 0 && ticks.add(t)) kinds.add(e.getClass());
            }
        }
        ticks.addAll(kinds);
        return ticks;
    }

    /** The host's flight: from 3 blocks east of the target, westward until it hits. */
    void shoot(class_1680 shot, class_1309 target) {
        // Starting half a block above the target's base, three blocks east, with velocity -1 on x,
        // the shot reaches the target within the eight-tick budget; the loop stops early once the
        // shot is removed.
        shot.method_5814(target.method_23317() + 3, target.method_23318() + 0.5, target.method_23321());
        shot.method_18800(-1, 0, 0);
        w.method_8649(shot);
        for (int i = 0; i < 8 && !shot.method_31481(); i++) tick(1);
    }

    @Test
    void shotsAlternateOnTheirTimerAndTheOrderSurvivesNbt() {
        player(10.5, 0.5);
        List<Object> s = shots(3);
        // gap2 is the third shot's tick minus the second's: shots at 15, 52 and 90 give first 15,
        // gap1 37 and gap2 38, all within bounds.
        int first = (Integer) s.get(0), gap1 = (Integer) s.get(1) - first, gap2 = (Integer) s.get(2) - first - gap1;
        assertTrue(first >= 12 && first <= 23 && gap1 >= 34 && gap1 <= 43 && gap2 >= 34 && gap2 <= 43, s.toString());
        assertEquals(List.of(SpiderVenomProjectileEntity.class, SpiderWebProjectileEntity.class, SpiderVenomProjectileEntity.class), s.subList(3, 6));
        // Saved after the third shot, a venom one, so the next shot in the alternation is a web.
        class_2487 nbt = spider.method_5647(new class_2487());

        w = new class_3218(7L);
        player(10.5, 0.5);
        stalker();
        // Loading into a fresh stalker must carry the alternation over: its first shot is a web,
        // where the first shot above was venom.
        spider.method_5651(nbt);
        assertEquals(SpiderWebProjectileEntity.class, shots(1).get(1));
    }

    @Test
    void climbsAThreeHighWallWithinReachTowardFiveAboveTheTarget() {
        player(8.5, 0.5);
        // A stone floor at y 63 spans x -8 to 8 and z -4 to 4.
        for (int x = -8; x < 9; x++) for (int z = -4; z < 5; z++) set(x, 63, z, STONE);
        // A two-high wall, and a three-high one 8 blocks away, are not used.
        set(0, 64, -3, STONE);
        set(0, 65, -3, STONE);
        for (int y = 64; y < 67; y++) set(-8, y, 0, STONE);
        tick(1);
        // Neither the two-high wall nor the three-high wall 8 blocks off gives a path target.
        assertNull(spider.method_5942().method_6355());
        for (int y = 64; y < 67; y++) set(0, y, 4, STONE);
        tick(8);
        // A three-high wall at z 4 within reach makes the goal path to (0, 64, 3), the block in
        // front of it.
        assertEquals(new class_2338(0, 64, 3), spider.method_5942().method_6355());

        spider.method_5814(0.5, 64, 3.5);
        // field_5976 is set by hand before the tick so the climb check sees the stalker against
        // the wall.
        spider.field_5976 = true;
        tick(1);
        assertTrue(spider.method_7167());
        class_1335 move = spider.method_5962();
        // The move target is x 0.5, z 4.5 at y 69, five above the target's 64, and the upward
        // velocity is 0.22.
        assertEquals(List.of(0.5, 69.0, 4.5, 0.22), List.of(move.method_6236(), move.method_6235(), move.method_6237(), spider.method_18798().field_1351));
        // Above 3.5 the goal lets go; the stalker's tick lifts it on to 5 above.
        for (double y : new double[] {68.5, 69.2}) {
            spider.method_18800(0, 0, 0);
            spider.method_5814(0.5, y, 3.5);
            tick(1);
            // At 68.5 the stalker still gets 0.20 upward; at 69.2 it has passed 69, five above the
            // target, and gets none.
            assertEquals(y < 69 ? 0.20 : 0.0, spider.method_18798().field_1351);
        }
    }

    @Test
    void keepsItsRangeBitesAfterFortyCloseTicksAndTakesNoFallDamage() {
        class_3222 player = player(1.5, 0.5);
        tick(1);
        // With the player one block away, the stalker's path target lies beyond x -5, away from
        // the player.
        assertTrue(spider.method_5942().method_6355().method_10263() < -5, "backs off");
        tick(38);
        // Thirty-nine close ticks leave health at 20; the fortieth brings the 3-point bite down to
        // 17.
        assertEquals(20.0F, player.method_6032());
        tick(1);
        assertEquals(17.0F, player.method_6032());

        player.method_5814(15.5, 64, 0.5);
        tick(8);
        // At 15 blocks in the open no path target is set, since the stalker already holds its
        // range.
        assertNull(spider.method_5942().method_6355());
        // It chases a target hidden behind a wall, then one beyond 18 blocks.
        for (class_2248 wall : new class_2248[] {STONE, AIR}) {
            for (int y = 64; y < 67; y++) set(8, y, 0, wall);
            if (wall == AIR) player.method_5814(19.5, 64, 0.5);
            spider.method_5942().method_6340();
            tick(8);
            assertSame(player, spider.method_5942().getTargetEntity());
        }

        // field_6017 set to 12 is back to 0 after one tick, and method_5747 with 12 returns false
        // with health still 20.
        spider.field_6017 = 12.0F;
        tick(1);
        assertEquals(0.0F, spider.field_6017);
        assertFalse(spider.method_5747(12.0F, 1.0F, w.method_48963().method_48830()));
        assertEquals(20.0F, spider.method_6032());
    }

    @Test
    void venomPoisonsALivingNonOwnerAndLeavesOneCloudButSparesItsOwner() {
        class_3222 player = player(10.5, 0.5);
        // method_5977(true) is the no-AI setting EvilMushroomTest's zombie helper uses, so only
        // the hand-launched shots act here.
        spider.method_5977(true);
        shoot(new SpiderVenomProjectileEntity(w, spider), player);
        // One venom hit costs 1.5 health and gives field_5899 for 70 ticks, with exactly one
        // class_1295 left in the world.
        assertEquals(18.5F, player.method_6032());
        assertEquals(70, player.method_6112(class_1294.field_5899).method_5584());
        assertEquals(1, w.getEntities().stream().filter(e -> e instanceof class_1295).count());

        // Shot at its own owner, the venom neither hurts nor poisons it.
        shoot(new SpiderVenomProjectileEntity(w, spider), spider);
        assertEquals(20.0F, spider.method_6032());
        assertFalse(spider.method_6059(class_1294.field_5899));
    }

    @Test
    void webSlowsAndEveryThirdHitWebsTheFreeBlocks() {
        // The stalker's AI is off again; the second target stands at x 10.95, near the east edge
        // of its block, with stone at its feet, head and north side.
        spider.method_5977(true);
        // Head blocked; feet, head and north side blocked; open ground.
        List<class_3222> targets = List.of(player(10.5, 20.5), player(10.95, 40.5), player(10.5, 0.5));
        set(10, 65, 20, STONE);
        set(10, 64, 40, STONE);
        set(10, 65, 40, STONE);
        set(10, 64, 39, STONE);
        class_3222 open = targets.get(2);
        for (int hit = 1; hit <= 3; hit++) {
            targets.forEach(t -> shoot(new SpiderWebProjectileEntity(w, spider), t));
            // Each round costs the open target 0.75 health, so 1.5 after two and 2.25 after three,
            // and reapplies field_5909 at amplifier 1 for 110 ticks.
            assertEquals(20.0F - 0.75F * hit, open.method_6032());
            class_1293 slow = open.method_6112(class_1294.field_5909);
            assertEquals(List.of(1, 110), List.of(slow.method_5578(), slow.method_5584()));
            // Only the third hit webs the free blocks; the first two leave the feet block open.
            assertEquals(hit == 3, at(10, 64, 0) == WEB);
        }
        assertTrue(open.method_5752().isEmpty());
        // After the third round the open target's y 65 block, the head-blocked target's feet and
        // the block east of the boxed-in target at x 11 are webbed, while z 19 and z 41 stay air.
        assertEquals(List.of(WEB, WEB, AIR, WEB, AIR), List.of(at(10, 65, 0), at(10, 64, 20), at(10, 64, 19), at(11, 64, 40), at(10, 64, 41)));
    }
}
