// Stand-in for the game's BlockStateParticleEffect (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_2388 implements class_2394 {
    public class_2388(class_2396<class_2388> type, class_2680 blockState) {
    }
}
