// Stand-in for the game's ItemTags (host), written for this mod's calls; not the real class.
package net.minecraft;

public final class class_3489 {
    // Members are the vanilla items registered in the item registry under these ids.
    public static final class_6862<class_1792> field_42611 = class_6862.of(class_7923.field_41178, "swords",
            "wooden_sword", "stone_sword", "iron_sword", "golden_sword", "diamond_sword", "netherite_sword");
    public static final class_6862<class_1792> field_42612 = class_6862.of(class_7923.field_41178, "axes",
            "wooden_axe", "stone_axe", "iron_axe", "golden_axe", "diamond_axe", "netherite_axe");

    private class_3489() {
    }
}
