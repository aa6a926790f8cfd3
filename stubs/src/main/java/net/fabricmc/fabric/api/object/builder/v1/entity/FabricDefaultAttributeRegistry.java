// Stand-in for Fabric API's FabricDefaultAttributeRegistry (host), written for this mod's calls; not the real class.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

/**
 * Stores default attributes in the host's default-attribute table ({@code class_5132.registerDefault});
 * a living entity reads its type's container there ({@code class_5132.defaultFor}) and starts at its max health.
 */
public final class FabricDefaultAttributeRegistry {
    private FabricDefaultAttributeRegistry() {
    }

    /** Builds the container and stores it for the type; a later call for the same type replaces it. */
    public static void register(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
        register(type, builder.method_26866());
    }

    public static void register(class_1299<? extends class_1309> type, class_5132 container) {
        class_5132.registerDefault(type, container);
    }
}
