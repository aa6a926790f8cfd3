// Stand-in for the game's ServerPlayerEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world) {
        super(class_1299.field_6097, world);
    }
}
