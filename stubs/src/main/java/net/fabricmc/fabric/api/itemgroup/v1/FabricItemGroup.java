// Stand-in for Fabric API's FabricItemGroup (host), written for this mod's calls; not the real class.
package net.fabricmc.fabric.api.itemgroup.v1;

import net.minecraft.class_1761;

public final class FabricItemGroup {
    private FabricItemGroup() {
    }

    /** A fresh item group builder. */
    public static class_1761.class_7913 builder() {
        return new class_1761.class_7913();
    }
}
