// Stand-in for the game's OverlayTexture (host), written for this mod's calls; not the real class.
package net.minecraft;

/**
 * Overlay coordinates are packed as u in the low 16 bits and v in the high 16 bits. u carries the
 * white flash amount (0..15), v says whether the red hurt tint is on (3) or off (10).
 */
public final class class_4608 {
    public static final int field_21444 = method_23625(0, 10);

    private class_4608() {
    }

    /** getU */
    public static int method_23210(float whiteOverlayProgress) {
        return (int) (whiteOverlayProgress * 15.0F);
    }

    /** getV */
    public static int method_23212(boolean hurt) {
        return hurt ? 3 : 10;
    }

    /** packUv */
    public static int method_23625(int u, int v) {
        return u | v << 16;
    }

    /** getUv */
    public static int method_23624(float whiteOverlayProgress, boolean hurt) {
        return method_23625(method_23210(whiteOverlayProgress), method_23212(hurt));
    }
}
