// Stand-in for the game's ComponentType (host), written for this mod's calls; not the real class.
package net.minecraft;

/** A key for one kind of item stack component, holding values of type T. */
public final class class_9331<T> {
    private final String name;

    public class_9331(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
