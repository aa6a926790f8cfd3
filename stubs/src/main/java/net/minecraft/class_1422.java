// Stand-in for the game's FishEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

/** Base of the fish; nothing beyond a water creature here (hosts subclass it). */
public abstract class class_1422 extends class_1480 {
    protected class_1422(class_1299<? extends class_1422> type, class_1937 world) {
        super(type, world);
    }
}
