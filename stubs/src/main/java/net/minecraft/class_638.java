// Stand-in for the game's ClientWorld (host), written for this mod's calls; not the real class.
package net.minecraft;

/** The client's copy of a world: the plain world state, flagged as client side. */
public class class_638 extends class_1937 {
    public class_638() {
        super(true);
    }

    public class_638(long seed) {
        super(true, seed);
    }
}
