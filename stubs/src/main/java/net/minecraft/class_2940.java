// Stand-in for the game's TrackedData (host), written for this mod's calls; not the real class.
package net.minecraft;

public final class class_2940<T> {
    private final int id;

    public class_2940(int id, class_2941<T> handler) {
        this.id = id;
    }

    public int method_12713() {
        return this.id;
    }
}
