// Stand-in for the game's Drawable (host), written for this mod's calls; not the real class.
package net.minecraft;

public interface class_4068 {
    /** render */
    void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
