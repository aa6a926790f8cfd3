// Stand-in for the game's FacingBlock (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_2318 extends class_2248 {
    public static final class_2753 field_10927 = class_2753.method_11845("facing");

    public class_2318(String path, boolean solid, class_2350 defaultFacing) {
        super(path, solid);
        this.method_9590(this.method_9564().method_11657(field_10927, defaultFacing));
    }
}
