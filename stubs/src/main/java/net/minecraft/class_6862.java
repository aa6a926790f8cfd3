// Stand-in for the game's TagKey (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A named tag with its contents: values added directly, and member ids resolved through the
 * tag's registry (when it has one), so a value registered under a member id belongs to the tag.
 */
public final class class_6862<T> {
    private final class_2960 id;
    private final class_2378<T> registry;
    private final Set<class_2960> memberIds = new LinkedHashSet<>();
    private final Set<T> values = new LinkedHashSet<>();

    class_6862(class_2960 id, class_2378<T> registry) {
        this.id = id;
        this.registry = registry;
    }

    static <T> class_6862<T> of(class_2378<T> registry, String path, String... memberPaths) {
        class_6862<T> tag = new class_6862<>(class_2960.method_60655("minecraft", path), registry);
        for (String member : memberPaths) {
            tag.memberIds.add(class_2960.method_60655("minecraft", member));
        }
        return tag;
    }

    public class_2960 comp_327() {
        return this.id;
    }

    public void add(T value) {
        this.values.add(value);
    }

    public boolean contains(T value) {
        if (this.values.contains(value)) {
            return true;
        }
        if (this.registry == null || value == null) {
            return false;
        }
        class_2960 valueId = this.registry.method_10221(value);
        return valueId != null && this.memberIds.contains(valueId);
    }

    @Override
    public String toString() {
        return "TagKey[" + this.id + "]";
    }
}
