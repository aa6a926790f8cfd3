// Stand-in for the game's EntityAttributes (host), written for this mod's calls; not the real class.
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> field_23716 = register("attribute.name.generic.max_health", 20.0);
    public static final class_6880<class_1320> field_23717 = register("attribute.name.generic.follow_range", 32.0);
    public static final class_6880<class_1320> field_23718 = register("attribute.name.generic.knockback_resistance", 0.0);
    public static final class_6880<class_1320> field_23719 = register("attribute.name.generic.movement_speed", 0.7);
    public static final class_6880<class_1320> field_23721 = register("attribute.name.generic.attack_damage", 2.0);
    public static final class_6880<class_1320> field_23724 = register("attribute.name.generic.armor", 0.0);
    public static final class_6880<class_1320> field_47760 = register("attribute.name.generic.scale", 1.0);

    private class_5134() {
    }

    private static class_6880<class_1320> register(String translationKey, double fallback) {
        // The game registers each attribute in its registry with a value range; here it is only
        // wrapped, passing no bounds.
        return class_6880.method_40223(new class_1320(translationKey, fallback));
    }
}
