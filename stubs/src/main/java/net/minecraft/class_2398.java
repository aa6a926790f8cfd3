// Stand-in for the game's ParticleTypes (host), written for this mod's calls; not the real class.
package net.minecraft;

// Only the particle types the mod uses; names are placeholders after the field.
public final class class_2398 {
    public static final class_2400 field_11203 = simple("field_11203");
    public static final class_2400 field_11207 = simple("field_11207");
    public static final class_2396<class_2388> field_11217 = new class_2396<>("block");
    public static final class_2396<class_9381> field_11226 = new class_2396<>("entity_effect");
    public static final class_2400 field_11234 = simple("field_11234");
    public static final class_2400 field_11249 = simple("field_11249");
    public static final class_2400 field_11251 = simple("field_11251");
    public static final class_2400 field_23956 = simple("field_23956");
    public static final class_2400 field_28803 = simple("field_28803");

    private class_2398() {
    }

    private static class_2400 simple(String name) {
        return new class_2400(name);
    }
}
