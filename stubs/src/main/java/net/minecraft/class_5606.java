// Stand-in for the game's ModelPartBuilder (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Collects the cuboids of one part; each cuboid takes the texture offset set last. */
public final class class_5606 {
    private final List<CuboidData> cuboids = new ArrayList<>();
    private int textureX;
    private int textureY;
    private boolean mirror;

    /** create */
    public static class_5606 method_32108() {
        return new class_5606();
    }

    /** uv */
    public class_5606 method_32101(int textureX, int textureY) {
        this.textureX = textureX;
        this.textureY = textureY;
        return this;
    }

    /** mirrored */
    public class_5606 method_32096() {
        this.mirror = true;
        return this;
    }

    /** cuboid */
    public class_5606 method_32097(float offsetX, float offsetY, float offsetZ, float sizeX, float sizeY, float sizeZ) {
        return method_32098(offsetX, offsetY, offsetZ, sizeX, sizeY, sizeZ, class_5605.field_27715);
    }

    /** cuboid with dilation */
    public class_5606 method_32098(float offsetX, float offsetY, float offsetZ, float sizeX, float sizeY, float sizeZ,
            class_5605 dilation) {
        // Unlike the game's builder, a cuboid here records no texture scale, so its texture is
        // always mapped at a scale of one.
        cuboids.add(new CuboidData(textureX, textureY, offsetX, offsetY, offsetZ, sizeX, sizeY, sizeZ, dilation, mirror));
        return this;
    }

    List<class_630.class_628> build(int textureWidth, int textureHeight) {
        List<class_630.class_628> built = new ArrayList<>();
        for (CuboidData data : cuboids) {
            built.add(new class_630.class_628(data.u, data.v, data.x, data.y, data.z, data.sizeX, data.sizeY, data.sizeZ,
                    data.dilation.radiusX, data.dilation.radiusY, data.dilation.radiusZ, data.mirror,
                    textureWidth, textureHeight));
        }
        return built;
    }

    private record CuboidData(int u, int v, float x, float y, float z, float sizeX, float sizeY, float sizeZ,
            class_5605 dilation, boolean mirror) {
    }
}
