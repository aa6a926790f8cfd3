// Stand-in for the game's WorldAccess (host), written for this mod's calls; not the real class.
package net.minecraft;

public interface class_1936 extends class_4538 {
    class_5217 method_8401();

    // getDifficulty
    class_1267 method_8407();
}
