// Stand-in for the game's FluidTags (host), written for this mod's calls; not the real class.
package net.minecraft;

public final class class_3486 {
    // Members are added by class_3612.
    public static final class_6862<class_3611> field_15517 = class_6862.of(null, "water");

    private class_3486() {
    }
}
