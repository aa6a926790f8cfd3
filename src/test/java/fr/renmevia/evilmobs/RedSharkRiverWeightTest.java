/*
 * Writes a config with red shark weight 1, starts the server so registration reads it, and then
 * deletes the file. It then checks that the red shark has exactly two spawn entries, both of
 * weight 1.
 */
package fr.renmevia.evilmobs;

import static org.junit.jupiter.api.Assertions.*;

import fr.renmevia.evilmobs.entity.ModEntities;

import java.nio.file.Files;
import java.util.List;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.loader.impl.launch.StandInLauncher;

import org.junit.jupiter.api.Test;

/** Started with red shark weight 1, the river entry keeps 1 (its own JVM, as registration runs once). */
class RedSharkRiverWeightTest {
    @Test
    void weightOneGivesOneInOceansAndRivers() throws Exception {
        Files.createDirectories(ConfigTest.FILE.getParent());
        Files.writeString(ConfigTest.FILE, "{\"redSharkSpawnWeight\": 1}");
        StandInLauncher.startServer();
        // Registration has already read the file, so it can be deleted before the check.
        Files.delete(ConfigTest.FILE);
        assertEquals(List.of(1, 1), BiomeModifications.SPAWNS.stream()
                .filter(entry -> entry.entityType() == ModEntities.RED_SHARK).map(entry -> entry.weight()).toList());
    }
}
