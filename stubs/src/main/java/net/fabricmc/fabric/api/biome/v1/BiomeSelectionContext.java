// Stand-in for Fabric API's BiomeSelectionContext (host), written for this mod's calls; not the real interface.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.class_1959;
import net.minecraft.class_6862;

/** What a biome selector may ask about one biome; the host (or a test) supplies it. */
public interface BiomeSelectionContext {
    boolean hasTag(class_6862<class_1959> tag);

    /** Whether the biome can generate in the Overworld. */
    boolean isInOverworld();
}
