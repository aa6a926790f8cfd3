// Stand-in for the game's ParticleType (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_2396<T extends class_2394> {
    private final String name;

    protected class_2396(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ParticleType[" + this.name + "]";
    }
}
