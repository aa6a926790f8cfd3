// Stand-in for the game's ModelWithArms (host), written for this mod's calls; not the real class.
package net.minecraft;

public interface class_3881 {
    /** setArmAngle: moves the stack to the given arm. */
    void method_2803(class_1306 arm, class_4587 matrices);
}
