// Stand-in for the game's WaterCreatureEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

public abstract class class_1480 extends class_1314 {
    protected class_1480(class_1299<? extends class_1480> type, class_1937 world) {
        super(type, world);
    }
}
