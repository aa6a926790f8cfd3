// Stand-in for the game's World (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * A world held as plain state: entities, block states by position (air where none is stored;
 * fluids come from the block there), block light by position, game time and time of day, rain,
 * one biome, a sea level and a seedable random. Queries filter that state. Explosions, entity
 * statuses and dropped stacks are recorded in public lists.
 */
public abstract class class_1937 implements class_1936 {
    public static final int BOTTOM_Y = -64;
    public static final int TOP_Y = 320;
    // Sky light at a position open to the sky: full by day, dim at night.
    public static final int DAY_SKY_LIGHT = 15;
    public static final int NIGHT_SKY_LIGHT = 4;

    public final boolean field_9236;
    public final class_5819 field_9229;

    private final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, Integer> blockLight = new HashMap<>();
    private final class_5217 properties = new class_5217();
    private final class_8109 damageSources = new class_8109();
    private class_6880<class_1959> biome = class_6880.method_40223(new class_1959(class_1959.class_1963.field_9382));
    private int seaLevel = 63;
    private long time;
    private long timeOfDay;
    private class_1267 difficulty = class_1267.field_5802;

    public final List<class_1927> explosions = new ArrayList<>();
    public final List<EntityStatus> entityStatuses = new ArrayList<>();
    public final List<DroppedStack> droppedStacks = new ArrayList<>();

    protected class_1937(boolean isClient) {
        this(isClient, new java.util.Random().nextLong());
    }

    protected class_1937(boolean isClient, long seed) {
        this.field_9236 = isClient;
        this.field_9229 = class_5819.method_43049(seed);
    }

    // ---- entities ----

    public boolean method_8649(class_1297 entity) {
        if (entity == null || this.entities.contains(entity)) {
            return false;
        }
        this.entities.add(entity);
        return true;
    }

    // Called when an entity leaves the world (discard, kill); also done for removed entities on tick.
    public void removeEntityInternal(class_1297 entity) {
        this.entities.remove(entity);
    }

    // The entities in the world that are not removed, in the order they were added.
    public List<class_1297> getEntities() {
        List<class_1297> present = new ArrayList<>();
        for (class_1297 entity : this.entities) {
            if (!entity.method_31481()) {
                present.add(entity);
            }
        }
        return present;
    }

    protected void pruneRemovedEntities() {
        this.entities.removeIf(class_1297::method_31481);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : this.getEntities()) {
            if (type.isInstance(entity)) {
                T cast = type.cast(entity);
                if (entity.method_5829().method_994(box) && (predicate == null || predicate.test(cast))) {
                    found.add(cast);
                }
            }
        }
        return found;
    }

    // True when no other entity in the world overlaps the entity's box.
    public boolean method_17892(class_1297 entity) {
        class_238 box = entity.method_5829();
        for (class_1297 other : this.getEntities()) {
            if (other != entity && other.method_5829().method_994(box)) {
                return false;
            }
        }
        return true;
    }

    // True when no solid block overlaps the box.
    public boolean method_8587(class_1297 entity, class_238 box) {
        for (Map.Entry<class_2338, class_2680> entry : this.blocks.entrySet()) {
            if (!entry.getValue().method_26204().isSolid()) {
                continue;
            }
            class_2338 pos = entry.getKey();
            class_238 cube = new class_238(pos.method_10263(), pos.method_10264(), pos.method_10260(),
                    pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1);
            if (cube.method_994(box)) {
                return false;
            }
        }
        return true;
    }

    public void method_8421(class_1297 entity, byte status) {
        this.entityStatuses.add(new EntityStatus(entity, status));
    }

    // ---- blocks, fluids, light ----

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = this.blocks.get(pos);
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {
        return this.method_8320(pos).method_26227();
    }

    // Stores the state; returns false outside the height range or when nothing changes.
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (pos.method_10264() < BOTTOM_Y || pos.method_10264() >= TOP_Y) {
            return false;
        }
        if (this.method_8320(pos).equals(state)) {
            return false;
        }
        class_2338 key = new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260());
        if (state.method_26215()) {
            this.blocks.remove(key);
        } else {
            this.blocks.put(key, state);
        }
        return true;
    }

    // One above the highest position a block can be placed at.
    public int method_31600() {
        return TOP_Y;
    }

    // Open to the sky: no solid block at or above the position in its column.
    @Override
    public boolean method_8311(class_2338 pos) {
        for (Map.Entry<class_2338, class_2680> entry : this.blocks.entrySet()) {
            class_2338 other = entry.getKey();
            if (other.method_10263() == pos.method_10263() && other.method_10260() == pos.method_10260()
                    && other.method_10264() >= pos.method_10264() && entry.getValue().method_26204().isSolid()) {
                return false;
            }
        }
        return true;
    }

    public void setBlockLight(class_2338 pos, int level) {
        class_2338 key = new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260());
        if (level <= 0) {
            this.blockLight.remove(key);
        } else {
            this.blockLight.put(key, Math.min(level, 15));
        }
    }

    // Brightest of the block light set at the position and the sky light reaching it.
    @Override
    public int method_22339(class_2338 pos) {
        int block = this.blockLight.getOrDefault(pos, 0);
        int sky = this.method_8311(pos) ? (this.method_8530() ? DAY_SKY_LIGHT : NIGHT_SKY_LIGHT) : 0;
        return Math.max(block, sky);
    }

    // One above the highest block the heightmap counts in the column, or the bottom of the world.
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        int top = BOTTOM_Y;
        for (Map.Entry<class_2338, class_2680> entry : this.blocks.entrySet()) {
            class_2338 pos = entry.getKey();
            if (pos.method_10263() == x && pos.method_10260() == z && heightmap.counts(entry.getValue())) {
                top = Math.max(top, pos.method_10264() + 1);
            }
        }
        return top;
    }

    // ---- explosions ----

    /**
     * Records the explosion. Unless the source type is field_40888 (none), every block that is
     * not air and holds no fluid within `power` blocks of the centre (block centres) becomes air.
     */
    public class_1927 method_8537(class_1297 entity, double x, double y, double z, float power, boolean createFire,
                                  class_7867 sourceType) {
        List<class_2338> destroyed = new ArrayList<>();
        if (sourceType != class_7867.field_40888) {
            for (Map.Entry<class_2338, class_2680> entry : new ArrayList<>(this.blocks.entrySet())) {
                class_2338 pos = entry.getKey();
                if (!entry.getValue().method_26227().method_15769()) {
                    continue;
                }
                double dx = pos.method_10263() + 0.5 - x;
                double dy = pos.method_10264() + 0.5 - y;
                double dz = pos.method_10260() + 0.5 - z;
                if (dx * dx + dy * dy + dz * dz <= (double) power * power) {
                    this.blocks.remove(pos);
                    destroyed.add(pos);
                }
            }
        }
        class_1927 explosion = new class_1927(entity, x, y, z, power, createFire, sourceType, destroyed);
        this.explosions.add(explosion);
        return explosion;
    }

    // ---- particles, sounds, drops ----

    // Client-side particles: nothing to do in the stand-in.
    public void method_8406(class_2394 particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
    }

    // Entities play sounds through this; there is no sound engine, so nothing happens.
    public void playSound(class_1297 source, class_3414 sound, float volume, float pitch) {
    }

    void addDroppedStack(class_1799 stack) {
        this.droppedStacks.add(new DroppedStack(stack));
    }

    // ---- time, weather, biome ----

    public long method_8510() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long method_8532() {
        return this.timeOfDay;
    }

    public void setTimeOfDay(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    // Day is the first half of each 24000-tick day (0..11999).
    public boolean method_8530() {
        return Math.floorMod(this.timeOfDay, 24000L) < 12000L;
    }

    protected void advanceTime() {
        this.time++;
        this.timeOfDay++;
    }

    @Override
    public class_5217 method_8401() {
        return this.properties;
    }

    @Override
    public class_1267 method_8407() {
        return this.difficulty;
    }

    public void setDifficulty(class_1267 difficulty) {
        this.difficulty = difficulty;
    }

    public boolean method_8419() {
        return this.properties.method_156();
    }

    // Rain falls at a position when it rains, the position is open to the sky and its biome has rain.
    public boolean method_8520(class_2338 pos) {
        return this.method_8419() && this.method_8311(pos)
                && this.method_23753(pos).comp_349().method_48162(pos) == class_1959.class_1963.field_9382;
    }

    @Override
    public class_6880<class_1959> method_23753(class_2338 pos) {
        return this.biome;
    }

    @Override
    public int method_8615() {
        return this.seaLevel;
    }

    public class_5819 method_8409() {
        return this.field_9229;
    }

    public class_8109 method_48963() {
        return this.damageSources;
    }

    // ---- records ----

    public record EntityStatus(class_1297 entity, byte status) {
    }

    public record DroppedStack(class_1799 stack) {
    }

    public enum class_7867 {
        field_40888,
        field_40890
    }
}
