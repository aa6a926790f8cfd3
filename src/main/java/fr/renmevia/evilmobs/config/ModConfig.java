/*
 * Keeps the mod's settings in one static instance that is read from and written to evilmobs.json
 * in the Fabric config directory through Gson. Until load() runs, the static getters return the
 * field defaults; load() then replaces the instance with what the file holds, or with fresh
 * defaults if reading fails. Both load() and apply() end by clamping every spawn weight to 0–1000
 * and rewriting the file, so the file on disk matches memory after either call. All getters read
 * whichever instance is current, so changes made by apply() are seen at once.
 */
package fr.renmevia.evilmobs.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import fr.renmevia.evilmobs.EvilMobsMod;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class ModConfig {
    /**
     * Pretty printing writes indented, multi-line JSON, so the saved file can be edited by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("evilmobs.json");

    /**
     * Starts as a default object so the getters work before load(); load() may swap this reference
     * for a parsed object.
     */
    private static ModConfig instance = new ModConfig();

    /**
     * Gson builds the object through the no-argument constructor, so any key missing from the file
     * keeps the initializer value shown on these fields.
     */
    public boolean mobDestruction = false;
    public boolean reversePhantomFireSpread = false;

    public int stoneGolemSpawnWeight = 135;
    public int deepslateGolemSpawnWeight = 110;
    public int goblinSpawnWeight = 68;
    public int webStalkerSpawnWeight = 145;
    public int evilMushroomSpawnWeight = 34;
    /**
     * A file that uses the key sharkNadoSpawnWeight is read into this field, but saving always
     * writes redSharkSpawnWeight, so the file is rewritten under the new key on the next load().
     */
    @SerializedName(value = "redSharkSpawnWeight", alternate = {"sharkNadoSpawnWeight"})
    public int redSharkSpawnWeight = 16;
    public int beehiveZombieSpawnWeight = 42;
    public int crawlerZombieSpawnWeight = 52;
    public int lightningRodZombieSpawnWeight = 26;

    private ModConfig() {
    }

    public static void load() {
        if (Files.exists(CONFIG_PATH)) {
            try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                ModConfig loaded = GSON.fromJson(reader, ModConfig.class);
                // Gson returns null for an empty file; the current instance is then kept.
                if (loaded != null) {
                    instance = loaded;
                }
            } catch (IOException | RuntimeException exception) {
                // Any read or parse failure resets every setting to its default, not just the bad
                // one, and the save() below then overwrites the unreadable file with those
                // defaults.
                EvilMobsMod.LOGGER.error("Impossible de lire {}. Les valeurs par défaut seront utilisées.", CONFIG_PATH, exception);
                instance = new ModConfig();
            }
        }
        // These two calls also run when no file exists, which creates the file with default
        // values.
        sanitize();
        save();
    }

    /**
     * Only the spawn weights need bounds; the two booleans accept any value.
     */
    private static void sanitize() {
        instance.stoneGolemSpawnWeight = clampWeight(instance.stoneGolemSpawnWeight);
        instance.deepslateGolemSpawnWeight = clampWeight(instance.deepslateGolemSpawnWeight);
        instance.goblinSpawnWeight = clampWeight(instance.goblinSpawnWeight);
        instance.webStalkerSpawnWeight = clampWeight(instance.webStalkerSpawnWeight);
        instance.evilMushroomSpawnWeight = clampWeight(instance.evilMushroomSpawnWeight);
        instance.redSharkSpawnWeight = clampWeight(instance.redSharkSpawnWeight);
        instance.beehiveZombieSpawnWeight = clampWeight(instance.beehiveZombieSpawnWeight);
        instance.crawlerZombieSpawnWeight = clampWeight(instance.crawlerZombieSpawnWeight);
        instance.lightningRodZombieSpawnWeight = clampWeight(instance.lightningRodZombieSpawnWeight);
    }

    private static int clampWeight(int value) {
        // For example, -5 becomes 0, 1500 becomes 1000 and 135 stays 135.
        return Math.max(0, Math.min(1000, value));
    }

    private static void save() {
        try {
            // Creating the parent directory first lets the first save succeed on a fresh setup; a
            // write failure is only logged and the values in memory stay in use.
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(instance, writer);
            }
        } catch (IOException exception) {
            EvilMobsMod.LOGGER.error("Impossible d'écrire {}.", CONFIG_PATH, exception);
        }
    }

    public static boolean isMobDestructionEnabled() {
        return instance.mobDestruction;
    }

    /**
     * Returns the same field as isMobDestructionEnabled(); the same pairing holds for the phantom
     * fire getters below.
     */
    public static boolean getMobDestruction() {
        return instance.mobDestruction;
    }

    public static boolean isReversePhantomFireSpreadEnabled() {
        return instance.reversePhantomFireSpread;
    }

    public static boolean getReversePhantomFireSpread() {
        return instance.reversePhantomFireSpread;
    }

    /**
     * Overwrites the current instance in place, then clamps and saves, so a weight of 2000 passed
     * here is stored and written as 1000.
     */
    public static void apply(
            boolean mobDestruction,
            boolean reversePhantomFireSpread,
            int stoneGolemSpawnWeight,
            int deepslateGolemSpawnWeight,
            int goblinSpawnWeight,
            int webStalkerSpawnWeight,
            int evilMushroomSpawnWeight,
            int redSharkSpawnWeight,
            int beehiveZombieSpawnWeight,
            int crawlerZombieSpawnWeight,
            int lightningRodZombieSpawnWeight
    ) {
        instance.mobDestruction = mobDestruction;
        instance.reversePhantomFireSpread = reversePhantomFireSpread;
        instance.stoneGolemSpawnWeight = stoneGolemSpawnWeight;
        instance.deepslateGolemSpawnWeight = deepslateGolemSpawnWeight;
        instance.goblinSpawnWeight = goblinSpawnWeight;
        instance.webStalkerSpawnWeight = webStalkerSpawnWeight;
        instance.evilMushroomSpawnWeight = evilMushroomSpawnWeight;
        instance.redSharkSpawnWeight = redSharkSpawnWeight;
        instance.beehiveZombieSpawnWeight = beehiveZombieSpawnWeight;
        instance.crawlerZombieSpawnWeight = crawlerZombieSpawnWeight;
        instance.lightningRodZombieSpawnWeight = lightningRodZombieSpawnWeight;
        sanitize();
        save();
    }

    /**
     * Each spawn weight getter reads the live instance, so it already reflects clamping and the
     * latest apply().
     */
    public static int getStoneGolemSpawnWeight() {
        return instance.stoneGolemSpawnWeight;
    }

    public static int getDeepslateGolemSpawnWeight() {
        return instance.deepslateGolemSpawnWeight;
    }

    public static int getGoblinSpawnWeight() {
        return instance.goblinSpawnWeight;
    }

    public static int getWebStalkerSpawnWeight() {
        return instance.webStalkerSpawnWeight;
    }

    public static int getEvilMushroomSpawnWeight() {
        return instance.evilMushroomSpawnWeight;
    }

    public static int getRedSharkSpawnWeight() {
        return instance.redSharkSpawnWeight;
    }

    public static int getBeehiveZombieSpawnWeight() {
        return instance.beehiveZombieSpawnWeight;
    }

    public static int getCrawlerZombieSpawnWeight() {
        return instance.crawlerZombieSpawnWeight;
    }

    public static int getLightningRodZombieSpawnWeight() {
        return instance.lightningRodZombieSpawnWeight;
    }
}
