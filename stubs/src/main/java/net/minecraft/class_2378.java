// Stand-in for the game's Registry (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// Values by id in insertion order.
public class class_2378<T> implements Iterable<T> {
    private final class_2960 key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> idByValue = new IdentityHashMap<>();

    public class_2378(class_2960 key) {
        this.key = key;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return entry;
    }

    public static <T> class_6880<T> method_47985(class_2378<T> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return new class_6880.class_6883<>(id, entry);
    }

    /**
     * Only the id is checked here, whereas the game's registry also rejects a value registered a
     * second time and any registration after the registry is frozen; both pass in this stub.
     */
    private void add(class_2960 id, T entry) {
        if (this.byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate id " + id + " in registry " + this.key);
        }
        this.byId.put(id, entry);
        this.idByValue.put(entry, id);
    }

    public T method_10223(class_2960 id) {
        return this.byId.get(id);
    }

    public class_2960 method_10221(T value) {
        return this.idByValue.get(value);
    }

    public Set<class_2960> method_10235() {
        return Collections.unmodifiableSet(this.byId.keySet());
    }

    @Override
    public Iterator<T> iterator() {
        return new ArrayList<>(this.byId.values()).iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + this.key + "]";
    }
}
