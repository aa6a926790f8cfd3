// Stand-in for the game's SpawnEggItem (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_1826 extends class_1792 {
    private final class_1299<?> field_8917;
    private final int field_8916;
    private final int field_8915;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(settings);
        this.field_8917 = type;
        this.field_8916 = primaryColor;
        this.field_8915 = secondaryColor;
    }

    /** getColor: tint 0 is the primary colour, any other the secondary one (0xRRGGBB). */
    public int method_8016(int tintIndex) {
        return tintIndex == 0 ? this.field_8916 : this.field_8915;
    }

    /** getEntityType: the type this egg spawns. */
    public class_1299<?> method_8015(class_1799 stack) {
        return this.field_8917;
    }
}
