// Stand-in for the game's EntityModelLayer (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.Objects;

/** A model layer key: an id plus a layer name such as "main". */
public final class class_5601 {
    private final class_2960 id;
    private final String name;

    public class_5601(class_2960 id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof class_5601 layer && Objects.equals(id, layer.id) && name.equals(layer.name);
    }

    @Override
    public int hashCode() {
        return 31 * Objects.hashCode(id) + name.hashCode();
    }

    @Override
    public String toString() {
        return id + "#" + name;
    }
}
