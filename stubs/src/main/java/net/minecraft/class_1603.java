// Stand-in for the game's RangedAttackMob (host), written for this mod's calls; not the real class.
package net.minecraft;

public interface class_1603 {
    void method_7105(class_1309 target, float pullProgress);
}
