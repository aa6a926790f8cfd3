// Stand-in for the game's LocalDifficulty (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_1266 {
    public class_1266(float localDifficulty) {
    }
}
