// Stand-in for the game's BlockTags (host), written for this mod's calls; not the real class.
package net.minecraft;

public final class class_3481 {
    // Blocks that another block may simply replace (air, fire, water...). Members are added by class_2246.
    public static final class_6862<class_2248> field_44471 = class_6862.of(null, "replaceable");

    private class_3481() {
    }
}
