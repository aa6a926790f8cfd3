// Stand-in for the game's ModelData (host), written for this mod's calls; not the real class.
package net.minecraft;

public final class class_5609 {
    private final class_5610 root = new class_5610(class_5606.method_32108(), class_5603.field_27701);

    /** getRoot */
    public class_5610 method_32111() {
        return root;
    }
}
