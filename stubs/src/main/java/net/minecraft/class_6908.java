// Stand-in for the game's BiomeTags (host), written for this mod's calls; not the real class.
package net.minecraft;

public final class class_6908 {
    public static final class_6862<class_1959> field_36509 = class_6862.of(null, "is_ocean");
    public static final class_6862<class_1959> field_36511 = class_6862.of(null, "is_river");
    public static final class_6862<class_1959> field_36517 = class_6862.of(null, "is_forest");

    private class_6908() {
    }
}
