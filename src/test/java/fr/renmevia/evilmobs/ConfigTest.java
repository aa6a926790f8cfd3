/*
 * Writes config/evilmobs.json, loads it with ModConfig, and reads back both the getters and the
 * file that load rewrites. It then opens the settings screen over a parent screen, presses its
 * buttons by index, and reads the text drawn in the next frame. Tests with @Order run first, so
 * the missing-file case sees the server start create the file; the rest follow and share that
 * file, which is deleted after all of them.
 */
package fr.renmevia.evilmobs;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fr.renmevia.evilmobs.config.ModConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** config/evilmobs.json as the server start loads and rewrites it, and the Mod Menu screen over a parent. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ConfigTest {
    static final Path FILE = Path.of("config", "evilmobs.json");

    /**
     * Writes the text as the file, loads it, and returns what load wrote back.
     */
    static JsonObject load(String text) throws Exception {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, text);
        ModConfig.load();
        return written();
    }

    static JsonObject written() throws Exception {
        return JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
    }

    // The client and the parent screen Mod Menu opens the factory's screen over.
    final class_310 client = new class_310();
    final class_437 parent = new class_437(class_2561.method_43470("parent")) {};
    class_332 drawn;

    void open(String config, int width, int height) throws Exception {
        load(config);
        // The scaled size decides the layout; at 250 wide the labels are trimmed.
        client.scaledWidth = width;
        client.scaledHeight = height;
        // Opens the screen and keeps the first frame's draw context.
        drawn = StandInLauncher.openConfigScreen(client, parent);
    }

    @AfterAll
    static void dropSavedConfig() throws Exception {
        Files.delete(FILE);
    }

    // In the order the screen adds them: two toggles, -10/+10 per weight row (stone golem first), Save, Cancel.
    List<class_4185> buttons() {
        // All 22 children are buttons; any other kind would fail the cast.
        return client.field_1755.method_25396().stream().map(class_4185.class::cast).toList();
    }

    void press(int... indexes) {
        for (int index : indexes) {
            buttons().get(index).method_25306();
        }
        // A fresh context, so shown reads only this frame.
        drawn = new class_332();
        client.field_1755.method_25394(drawn, 0, 0, 0F);
    }

    // The value drawn right after the row's label.
    String shown(String label) {
        List<String> texts = drawn.texts.stream().map(class_332.TextDraw::text).toList();
        // If the label is missing, indexOf gives -1, and this returns the first text, the title.
        return texts.get(texts.indexOf(label) + 1);
    }

    @Test
    @Order(1)
    void serverStartWritesDefaultsWhenFileIsMissing() throws Exception {
        Files.deleteIfExists(FILE);
        StandInLauncher.startServer();
        JsonObject json = written();
        // Defaults: 11 keys, mobDestruction false, goblin 68, red shark 16, stone golem 135.
        assertEquals(11, json.size());
        assertFalse(json.get("mobDestruction").getAsBoolean());
        assertEquals(68, json.get("goblinSpawnWeight").getAsInt());
        assertEquals(16, json.get("redSharkSpawnWeight").getAsInt());
        assertEquals(135, ModConfig.getStoneGolemSpawnWeight());
    }

    @Test
    @Order(2)
    void loadClampsRenamesAndRecovers() throws Exception {
        // Weights clamp to 0 through 1000, and the clamped values are written back.
        JsonObject json = load("{\"goblinSpawnWeight\": 2500, \"stoneGolemSpawnWeight\": -5}");
        assertEquals(1000, ModConfig.getGoblinSpawnWeight());
        assertEquals(0, ModConfig.getStoneGolemSpawnWeight());
        assertEquals(1000, json.get("goblinSpawnWeight").getAsInt());
        assertEquals(0, json.get("stoneGolemSpawnWeight").getAsInt());

        // An empty file keeps the values in effect.
        load("");
        assertEquals(1000, ModConfig.getGoblinSpawnWeight());

        // The old key sharkNadoSpawnWeight moves to redSharkSpawnWeight, and goblin, absent from
        // the file, returns to its default of 68.
        json = load("{\"sharkNadoSpawnWeight\": 7}");
        assertEquals(7, ModConfig.getRedSharkSpawnWeight());
        assertEquals(7, json.get("redSharkSpawnWeight").getAsInt());
        assertFalse(json.has("sharkNadoSpawnWeight"));
        assertEquals(68, ModConfig.getGoblinSpawnWeight());

        // Unparsable JSON resets everything to defaults, such as red shark 16, and writes the full
        // 11-key file.
        load("{\"goblinSpawnWeight\": 5");
        assertEquals(16, ModConfig.getRedSharkSpawnWeight());
        assertEquals(16, written().get("redSharkSpawnWeight").getAsInt());
        assertEquals(11, written().size());
    }

    @Test
    void saveStoresEveryValueAndReturnsToParent() throws Exception {
        open("{}", 400, 300);
        // 2 toggles, 9 rows of two buttons, and Save and Cancel make 22. Row r's -10 is at index 2
        // + 2r and its +10 at 3 + 2r, so Save is 20 and Cancel 21.
        assertEquals(22, buttons().size());
        // The background is drawn once a frame, under the backdrop and stripes.
        class_332.Fill background = drawn.fills.get(0);
        assertEquals(new class_332.Fill(0, 0, 400, 300, background.color()), background);
        assertEquals(1, Collections.frequency(drawn.fills, background));
        press(0, 1, 7); // both toggles, goblin +10
        assertEquals("78", shown("Goblin spawn weight"));
        press(2, 13, 20); // stone golem -10, red shark +10, Save
        // Save returns to the parent and stores both toggles and the weights 135 - 10, 68 + 10 and
        // 16 + 10; the file keeps the other defaults.
        assertSame(parent, client.field_1755);
        assertTrue(ModConfig.isMobDestructionEnabled() && ModConfig.isReversePhantomFireSpreadEnabled());
        assertEquals(List.of(125, 78, 26), List.of(ModConfig.getStoneGolemSpawnWeight(),
                ModConfig.getGoblinSpawnWeight(), ModConfig.getRedSharkSpawnWeight()));
        assertEquals(JsonParser.parseString("{mobDestruction: true, reversePhantomFireSpread: true,"
                + " stoneGolemSpawnWeight: 125, deepslateGolemSpawnWeight: 110, goblinSpawnWeight: 78,"
                + " webStalkerSpawnWeight: 145, evilMushroomSpawnWeight: 34, redSharkSpawnWeight: 26,"
                + " beehiveZombieSpawnWeight: 42, crawlerZombieSpawnWeight: 52, lightningRodZombieSpawnWeight: 26}"),
                written());
    }

    @Test
    void narrowScreenRelabelsClampsTrimsAndCancels() throws Exception {
        open("{stoneGolemSpawnWeight: 0, goblinSpawnWeight: 1000}", 250, 250);
        assertEquals(22, buttons().size());
        assertEquals("Destruction: OFF", buttons().get(0).method_25369().getString());
        press(0, 1);
        assertEquals("Destruction: ON", buttons().get(0).method_25369().getString());
        assertEquals("Fire spread: ON", buttons().get(1).method_25369().getString());
        press(1, 2, 7, 4); // fire off, stone golem -10 at 0, goblin +10 at 1000, deepslate golem -10
        assertEquals("Fire spread: OFF", buttons().get(1).method_25369().getString());
        assertEquals("Evil Mobs Settings", drawn.texts.get(0).text());
        // Both ends hold: 0 stays 0 after -10, and 1000 stays 1000 after +10.
        assertEquals("0", shown("Stone Golem spawn w…"));
        assertEquals("1000", shown("Goblin spawn weight"));
        // 120 px of label room at 6 px a character: 19 characters and the ellipsis.
        assertEquals("26", shown("Lightning Rod Zombi…"));
        // Cancel returns to the parent without storing: destruction stays off, and deepslate golem
        // keeps 110 despite its -10.
        press(21);
        assertSame(parent, client.field_1755);
        assertFalse(ModConfig.isMobDestructionEnabled());
        assertEquals(110, ModConfig.getDeepslateGolemSpawnWeight());
    }
}
