// Stand-in for the game's AbstractClientPlayerEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

public abstract class class_742 extends class_1657 {
    protected class_742(class_638 world) {
        super(class_1299.field_6097, world);
    }
}
