// Stand-in for the game's ThrownEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

public abstract class class_1682 extends class_1676 {
    protected class_1682(class_1299<? extends class_1682> type, class_1937 world) {
        super(type, world);
    }
}
