// Stand-in for Fabric API's BiomeSelectors (host), written for this mod's calls; not the real class.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

import net.minecraft.class_1959;
import net.minecraft.class_6862;

public final class BiomeSelectors {
    private BiomeSelectors() {
    }

    /** Selects every biome that can generate in the Overworld. The result is a {@link Selector}. */
    public static Predicate<BiomeSelectionContext> foundInOverworld() {
        return new Selector(true, null);
    }

    /** Selects the biomes in the given tag. The result is a {@link Selector} that keeps the tag. */
    public static Predicate<BiomeSelectionContext> tag(class_6862<class_1959> tag) {
        if (tag == null) {
            throw new NullPointerException("tag");
        }
        return new Selector(false, tag);
    }

    /** A selector that remembers what it selects: the whole Overworld, or one biome tag. */
    public record Selector(boolean overworld, class_6862<class_1959> tag) implements Predicate<BiomeSelectionContext> {
        @Override
        public boolean test(BiomeSelectionContext context) {
            return this.overworld ? context.isInOverworld() : context.hasTag(this.tag);
        }
    }
}
