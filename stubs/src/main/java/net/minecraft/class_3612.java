// Stand-in for the game's Fluids (host), written for this mod's calls; not the real class.
package net.minecraft;

public final class class_3612 {
    public static final class_3611 field_15906 = new class_3611("empty");
    public static final class_3611 field_15910 = new class_3611("water");

    static {
        class_3486.field_15517.add(field_15910);
    }

    private class_3612() {
    }
}
