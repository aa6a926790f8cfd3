// Stand-in for the game's SpawnRestriction (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maps each entity type to one spawn predicate; types without one may spawn anywhere.
 */
public final class class_1317 {
    private static final Map<class_1299<?>, class_1318> RESTRICTIONS = new LinkedHashMap<>();

    private class_1317() {
    }

    // register: one restriction per type
    public static <T extends class_1308> void method_20637(class_1299<T> type, class_9168 location, class_2902.class_2903 heightmapType, class_4306<T> predicate) {
        class_1318 previous = RESTRICTIONS.putIfAbsent(type, new class_1318(heightmapType, location, predicate));
        if (previous != null) {
            throw new IllegalStateException("Spawn restriction already registered for " + type);
        }
    }

    // canSpawn: a type without a restriction may spawn anywhere
    @SuppressWarnings("unchecked")
    public static <T extends class_1297> boolean method_20638(class_1299<T> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
        class_1318 entry = RESTRICTIONS.get(type);
        return entry == null || ((class_4306<T>) entry.predicate).test(type, world, spawnReason, pos, random);
    }

    public static boolean isRegistered(class_1299<?> type) {
        return RESTRICTIONS.containsKey(type);
    }

    @FunctionalInterface
    public interface class_4306<T extends class_1297> {
        boolean test(class_1299<T> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random);
    }

    static final class class_1318 {
        final class_4306<?> predicate;

        /**
         * Drops the heightmap type and location, which the game's entry keeps.
         */
        class_1318(class_2902.class_2903 heightmapType, class_9168 location, class_4306<?> predicate) {
            this.predicate = predicate;
        }
    }
}
