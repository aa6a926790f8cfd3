// Stand-in for the game's HeadFeatureRenderer (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_976 {
    private class_976() {
    }

    /**
     * translate: places a worn item on the head. The exact placement is drawing detail, so the
     * stand-in leaves the matrices as they are.
     */
    public static void method_32798(class_4587 matrices, boolean villager) {
    }
}
