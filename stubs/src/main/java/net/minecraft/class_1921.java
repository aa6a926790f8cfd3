// Stand-in for the game's RenderLayer (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.Objects;

/** A render layer is its kind and texture (and, for the energy swirl, its scroll offsets). */
public final class class_1921 {
    private final String name;
    private final class_2960 texture;
    private final float offsetU;
    private final float offsetV;

    private class_1921(String name, class_2960 texture, float offsetU, float offsetV) {
        this.name = name;
        this.texture = texture;
        this.offsetU = offsetU;
        this.offsetV = offsetV;
    }

    /** getEntityCutoutNoCull */
    public static class_1921 method_23578(class_2960 texture) {
        return new class_1921("entity_cutout_no_cull", texture, 0.0F, 0.0F);
    }

    /** getEnergySwirl */
    public static class_1921 method_23018(class_2960 texture, float offsetU, float offsetV) {
        return new class_1921("energy_swirl", texture, offsetU, offsetV);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof class_1921 layer)) {
            return false;
        }
        return name.equals(layer.name) && Objects.equals(texture, layer.texture)
                && Float.compare(offsetU, layer.offsetU) == 0 && Float.compare(offsetV, layer.offsetV) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, texture, offsetU, offsetV);
    }

    @Override
    public String toString() {
        return name + "[" + texture + (name.equals("energy_swirl") ? ", " + offsetU + ", " + offsetV : "") + "]";
    }
}
