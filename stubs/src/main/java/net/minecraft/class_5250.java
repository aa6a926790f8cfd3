// Stand-in for the game's MutableText (host), written for this mod's calls; not the real class.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class class_5250 implements class_2561 {
    private static final String LANG_FILE = "assets/evilmobs/lang/en_us.json";
    private static Map<String, String> translations;
    // The game's own language file carries its keys; the one the mod uses is answered here.
    private static final Map<String, String> GAME_TRANSLATIONS = Map.of("gui.cancel", "Cancel");

    private final String literal;
    private final String key;

    private class_5250(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    static class_5250 literal(String string) {
        return new class_5250(string, null);
    }

    static class_5250 translatable(String key) {
        return new class_5250(null, key);
    }

    // A translatable text resolves from the mod's lang file or the game's keys; an unknown key shows the key itself.
    @Override
    public String getString() {
        if (this.key == null) {
            return this.literal;
        }
        return translations().getOrDefault(this.key, this.key);
    }

    private static synchronized Map<String, String> translations() {
        if (translations == null) {
            Map<String, String> loaded = new HashMap<>(GAME_TRANSLATIONS);
            ClassLoader loader = class_5250.class.getClassLoader();
            try (InputStream in = loader.getResourceAsStream(LANG_FILE)) {
                if (in != null) {
                    try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                            loaded.put(entry.getKey(), entry.getValue().getAsString());
                        }
                    }
                }
            } catch (Exception e) {
                // A missing or unreadable file leaves every key untranslated.
            }
            translations = loaded;
        }
        return translations;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5250 other && Objects.equals(this.literal, other.literal) && Objects.equals(this.key, other.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.literal, this.key);
    }

    @Override
    public String toString() {
        return this.getString();
    }
}
