// Stand-in for the game's Property (host), written for this mod's calls; not the real class.
package net.minecraft;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;

    protected class_2769(String name, Class<T> type) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Property[" + this.name + "]";
    }
}
