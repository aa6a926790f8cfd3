// Stand-in for the game's BlockState (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

// A block with its property values; equal when block and values are equal.
public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public class_2248 method_26204() {
        return this.block;
    }

    public boolean method_26215() {
        return this.block == class_2246.field_10124;
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return tag.contains(this.block);
    }

    // Full solid cube; the position does not change the answer here.
    public boolean method_26212(class_1922 world, class_2338 pos) {
        return this.block.isSolid();
    }

    public class_3610 method_26227() {
        return this.block.fluidState();
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        Map<class_2769<?>, Comparable<?>> copy = new LinkedHashMap<>(this.values);
        copy.put(property, value);
        return new class_2680(this.block, copy);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2680 other && other.block == this.block && other.values.equals(this.values);
    }

    @Override
    public int hashCode() {
        return 31 * System.identityHashCode(this.block) + this.values.hashCode();
    }

    @Override
    public String toString() {
        return "BlockState[" + this.block + (this.values.isEmpty() ? "" : " " + this.values) + "]";
    }
}
