// Stand-in for the game's PassiveEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

public abstract class class_1296 extends class_1314 {
    protected class_1296(class_1299<? extends class_1296> type, class_1937 world) {
        super(type, world);
    }

    /** The child two of these would have, or null. */
    public abstract class_1296 method_5613(class_3218 world, class_1296 mate);
}
