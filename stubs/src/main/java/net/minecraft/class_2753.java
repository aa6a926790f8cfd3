// Stand-in for the game's DirectionProperty (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_2753 extends class_2754<class_2350> {
    protected class_2753(String name) {
        super(name, class_2350.class);
    }

    public static class_2753 method_11845(String name) {
        return new class_2753(name);
    }
}
