// Stand-in for the game's EntityModelLayers (host), written for this mod's calls; not the real class.
package net.minecraft;

/** The vanilla model layers the mod's renderers (and the stand-in renderers) ask for. */
public final class class_5602 {
    public static final class_5601 field_27682 = main("bee");
    public static final class_5601 field_27554 = main("drowned");
    public static final class_5601 field_27555 = layer("drowned", "inner_armor");
    public static final class_5601 field_27556 = layer("drowned", "outer_armor");
    public static final class_5601 field_27620 = main("phantom");
    public static final class_5601 field_27658 = main("spider");
    public static final class_5601 field_27638 = main("zombie");
    public static final class_5601 field_27642 = layer("zombie", "inner_armor");
    public static final class_5601 field_27643 = layer("zombie", "outer_armor");

    private class_5602() {
    }

    private static class_5601 main(String id) {
        return layer(id, "main");
    }

    private static class_5601 layer(String id, String name) {
        return new class_5601(class_2960.method_60655("minecraft", id), name);
    }
}
