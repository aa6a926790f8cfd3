// Stand-in for the game's ClientPlayerEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

/** The player the client controls. */
public class class_746 extends class_742 {
    public class_746(class_638 world) {
        super(world);
    }
}
