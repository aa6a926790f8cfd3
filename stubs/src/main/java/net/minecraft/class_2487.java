// Stand-in for the game's NbtCompound (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 {
    // values are kept as plain Java values under their keys
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public class_2487() {
    }

    // contains
    public boolean method_10545(String key) {
        return this.entries.containsKey(key);
    }

    // putBoolean / getBoolean
    public void method_10556(String key, boolean value) {
        // Stores a Boolean rather than a byte as the game does, so the number getters read 0 for
        // this key where the game reads 1 or 0.
        this.entries.put(key, value);
    }

    public boolean method_10577(String key) {
        Object value = this.entries.get(key);
        if (value instanceof Boolean b) {
            return b;
        }
        return value instanceof Number n && n.byteValue() != 0;
    }

    // putInt / getInt
    public void method_10569(String key, int value) {
        this.entries.put(key, value);
    }

    public int method_10550(String key) {
        return this.entries.get(key) instanceof Number n ? n.intValue() : 0;
    }

    // putLong / getLong
    public void method_10544(String key, long value) {
        this.entries.put(key, value);
    }

    public long method_10537(String key) {
        return this.entries.get(key) instanceof Number n ? n.longValue() : 0L;
    }

    // putFloat / getFloat
    public void method_10548(String key, float value) {
        this.entries.put(key, value);
    }

    public float method_10583(String key) {
        return this.entries.get(key) instanceof Number n ? n.floatValue() : 0.0F;
    }

    // putDouble / getDouble
    public void method_10549(String key, double value) {
        this.entries.put(key, value);
    }

    public double method_10574(String key) {
        return this.entries.get(key) instanceof Number n ? n.doubleValue() : 0.0;
    }

    // putUuid / getUuid / containsUuid
    public void method_25927(String key, UUID value) {
        // Kept as a UUID object here; the game stores a UUID as an array of four ints.
        this.entries.put(key, value);
    }

    public UUID method_25926(String key) {
        Object value = this.entries.get(key);
        if (value instanceof UUID uuid) {
            return uuid;
        }
        throw new IllegalArgumentException("No UUID under " + key);
    }

    public boolean method_25928(String key) {
        return this.entries.get(key) instanceof UUID;
    }

    @Override
    public String toString() {
        return this.entries.toString();
    }
}
