// Stand-in for the game's StatusEffects (host), written for this mod's calls; not the real class.
package net.minecraft;

public final class class_1294 {
    // vanilla effects the mod applies; here they only carry their category and colour
    public static final class_6880<class_1291> field_5909 = register(class_4081.field_18272, 0x8BAFE0);
    public static final class_6880<class_1291> field_5899 = register(class_4081.field_18272, 0x87A363);
    public static final class_6880<class_1291> field_5919 = register(class_4081.field_18272, 0x1F1F23);

    private class_1294() {
    }

    private static class_6880<class_1291> register(class_4081 category, int color) {
        return class_6880.method_40223(new class_1291(category, color));
    }
}
