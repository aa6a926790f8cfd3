// Stand-in for the game's Blocks (host), written for this mod's calls; not the real class.
package net.minecraft;

// The vanilla blocks the mod names, plus air, water and a bed (RED_BED, stand-in name) for a world to hold.
public final class class_2246 {
    public static final class_2248 field_10124 = register(new class_2248("air", false));
    public static final class_2248 field_10340 = register(new class_2248("stone", true));
    public static final class_2248 field_10445 = register(new class_2248("cobblestone", true));
    public static final class_2248 field_10343 = register(new class_2248("cobweb", false));
    public static final class_2248 field_10036 = register(new class_2248("fire", false));
    public static final class_2248 field_10382 = register(new WaterBlock());
    public static final class_2248 field_20421 = register(new class_2248("bee_nest", true));
    public static final class_2248 field_27171 = register(new class_2318("lightning_rod", false, class_2350.field_11036));
    public static final class_2244 RED_BED = register(new class_2244("red_bed"));

    static {
        class_3481.field_44471.add(field_10124);
        class_3481.field_44471.add(field_10036);
        class_3481.field_44471.add(field_10382);
    }

    private class_2246() {
    }

    private static <B extends class_2248> B register(B block) {
        return class_2378.method_10230(class_7923.field_41175, block.id(), block);
    }

    private static final class WaterBlock extends class_2248 {
        WaterBlock() {
            super("water", false, class_3612.field_15910.method_15785());
        }
    }
}
