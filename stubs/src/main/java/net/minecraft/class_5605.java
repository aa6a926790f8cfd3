// Stand-in for the game's Dilation (host), written for this mod's calls; not the real class.
package net.minecraft;

/** How far a cuboid grows beyond its size on each side, per axis. */
public final class class_5605 {
    public static final class_5605 field_27715 = new class_5605(0.0F);

    final float radiusX;
    final float radiusY;
    final float radiusZ;

    public class_5605(float radius) {
        this(radius, radius, radius);
    }

    public class_5605(float radiusX, float radiusY, float radiusZ) {
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        this.radiusZ = radiusZ;
    }

    /** add */
    public class_5605 method_32094(float radius) {
        return new class_5605(radiusX + radius, radiusY + radius, radiusZ + radius);
    }
}
