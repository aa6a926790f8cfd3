// Stand-in for the game's WorldAccess (host), written for this mod's calls; not the real class.
package net.minecraft;

public interface class_1936 extends class_4538 {
    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    class_5217 method_8401();

    class_5819 method_8409();

    // getDifficulty
    class_1267 method_8407();
}
