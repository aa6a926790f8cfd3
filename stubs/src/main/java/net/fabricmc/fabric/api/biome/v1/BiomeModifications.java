// Stand-in for Fabric API's BiomeModifications (host), written for this mod's calls; not the real class.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1299;
import net.minecraft.class_1311;

public final class BiomeModifications {
    /** Every spawn added so far, in call order. The host (or a test) reads it. */
    public static final List<SpawnEntry> SPAWNS = new ArrayList<>();

    private BiomeModifications() {
    }

    public static void addSpawn(Predicate<BiomeSelectionContext> selector, class_1311 spawnGroup,
            class_1299<?> entityType, int weight, int minGroupSize, int maxGroupSize) {
        SPAWNS.add(new SpawnEntry(selector, spawnGroup, entityType, weight, minGroupSize, maxGroupSize));
    }

    /** One recorded spawn: where, in which group, which type, its weight and group size. */
    public record SpawnEntry(Predicate<BiomeSelectionContext> selector, class_1311 spawnGroup,
            class_1299<?> entityType, int weight, int minGroupSize, int maxGroupSize) {
    }
}
