// Stand-in for the game's TrackedDataHandlerRegistry (host), written for this mod's calls; not the real class.
package net.minecraft;

public final class class_2943 {
    public static final class_2941<Boolean> field_13323 = new class_2941<Boolean>() {
    };
    public static final class_2941<Integer> field_13327 = new class_2941<Integer>() {
    };
    public static final class_2941<Float> field_13320 = new class_2941<Float>() {
    };

    private class_2943() {
    }
}
