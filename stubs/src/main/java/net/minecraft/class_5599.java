// Stand-in for the game's EntityModelLoader (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bakes a fresh part tree per request from the layout registered for a layer. The vanilla layers
 * the renderers ask for are present from the start; the host (launcher, tests) puts each layer that
 * EntityModelLayerRegistry collected into {@link #LAYERS}.
 */
public class class_5599 {
    /** Host-side: model layer to its layout, in insertion order. */
    public static final Map<class_5601, class_5607> LAYERS = new LinkedHashMap<>();

    static {
        class_5607 humanoid = class_5607.method_32110(class_572.method_32011(class_5605.field_27715, 0.0F), 64, 64);
        class_5607 innerArmor = class_5607.method_32110(class_572.method_32011(new class_5605(0.5F), 0.0F), 64, 32);
        class_5607 outerArmor = class_5607.method_32110(class_572.method_32011(new class_5605(1.0F), 0.0F), 64, 32);
        LAYERS.put(class_5602.field_27638, humanoid);
        LAYERS.put(class_5602.field_27642, innerArmor);
        LAYERS.put(class_5602.field_27643, outerArmor);
        LAYERS.put(class_5602.field_27554, class_564.method_31993(class_5605.field_27715));
        LAYERS.put(class_5602.field_27555, innerArmor);
        LAYERS.put(class_5602.field_27556, outerArmor);
        LAYERS.put(class_5602.field_27620, class_588.method_32024());
        LAYERS.put(class_5602.field_27658, class_611.texturedModelData());
        LAYERS.put(class_5602.field_27682, class_4495.texturedModelData());
    }

    public class_5599() {
    }

    /** getModelPart */
    public class_630 method_32072(class_5601 layer) {
        class_5607 data = LAYERS.get(layer);
        if (data == null) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        return data.method_32109();
    }
}
