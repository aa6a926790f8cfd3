// Stand-in for the game's SpawnLocationTypes (host), written for this mod's calls; not the real class.
package net.minecraft;

public final class class_9169 {
    public static final class_9168 field_48743 = named("in_water");
    public static final class_9168 field_48745 = named("on_ground");

    private class_9169() {
    }

    private static class_9168 named(String name) {
        return new class_9168() {
            @Override
            public String toString() {
                return name;
            }
        };
    }
}
