// Stand-in for the game's Items (host), written for this mod's calls; not the real class.
package net.minecraft;

/**
 * The game items the mod names, each registered in the item registry under its game id (item tags
 * and block items find them by that id). Only the shears are given a durability: the mod wears them.
 */
public final class class_1802 {
    /** AIR: the item of an empty stack. */
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));

    /**
     * Unlike the game, where swords stack to one and have a durability, each sword here uses the
     * default settings: stacks of 64 and no damage.
     */
    public static final class_1792 field_8091 = register("wooden_sword", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8528 = register("stone_sword", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8371 = register("iron_sword", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8845 = register("golden_sword", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8802 = register("diamond_sword", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_22022 = register("netherite_sword", new class_1792(new class_1792.class_1793()));

    /**
     * The game's axes also stack to one and wear with use; these keep stacks of 64 and never take
     * damage.
     */
    public static final class_1792 field_8406 = register("wooden_axe", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8062 = register("stone_axe", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8475 = register("iron_axe", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8825 = register("golden_axe", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8556 = register("diamond_axe", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_22025 = register("netherite_axe", new class_1792(new class_1792.class_1793()));

    /**
     * The bow, crossbow, trident and mace get no durability here and stack to 64, while in the
     * game each stacks to one and takes damage.
     */
    public static final class_1792 field_8102 = register("bow", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8399 = register("crossbow", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8547 = register("trident", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_49814 = register("mace", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8107 = register("arrow", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8626 = register("tnt", new class_1792(new class_1792.class_1793()));

    public static final class_1792 field_8868 = register("shears", new class_1792(new class_1792.class_1793().method_7895(238)));
    public static final class_1792 field_20414 = register("honeycomb", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_20415 = register("bee_nest", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8276 = register("string", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8777 = register("slime_ball", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8543 = register("snowball", new class_1792(new class_1792.class_1793().method_7889(16)));

    private class_1802() {
    }

    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", path), item);
    }
}
