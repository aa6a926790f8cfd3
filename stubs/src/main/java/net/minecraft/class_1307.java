// Stand-in for the game's FlyingEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

public abstract class class_1307 extends class_1308 {
    protected class_1307(class_1299<? extends class_1307> type, class_1937 world) {
        super(type, world);
    }
}
