// Stand-in for the game's SoundEvents (host), written for this mod's calls; not the real class.
package net.minecraft;

// Only the vanilla sounds the mod plays. Their ids are placeholders named after the field.
public final class class_3417 {
    public static final class_3414 field_14579 = of("field_14579");
    public static final class_3414 field_14593 = of("field_14593");
    public static final class_3414 field_14657 = of("field_14657");
    public static final class_3414 field_14658 = of("field_14658");
    public static final class_3414 field_14673 = of("field_14673");
    public static final class_3414 field_14736 = of("field_14736");
    public static final class_3414 field_14760 = of("field_14760");
    public static final class_3414 field_14786 = of("field_14786");
    public static final class_3414 field_14858 = of("field_14858");
    public static final class_3414 field_14908 = of("field_14908");
    public static final class_3414 field_14956 = of("field_14956");
    public static final class_3414 field_15067 = of("field_15067");
    public static final class_3414 field_15079 = of("field_15079");
    public static final class_3414 field_15084 = of("field_15084");
    public static final class_3414 field_15170 = of("field_15170");
    public static final class_3414 field_20611 = of("field_20611");
    public static final class_3414 field_20615 = of("field_20615");
    public static final class_3414 field_33438 = of("field_33438");
    /**
     * This is a direct entry wrapping the event; the game's field holds a registry reference.
     */
    public static final class_6880<class_3414> field_49049 = class_6880.method_40223(of("field_49049"));

    private class_3417() {
    }

    /**
     * Each event is built from an id made from its field name and is never registered, whereas the
     * game's SoundEvents registers every event under its own sound name.
     */
    private static class_3414 of(String name) {
        return class_3414.method_47908(class_2960.method_60655("minecraft", "sound/" + name));
    }
}
