// Stand-in for the game's EntityData (host), written for this mod's calls; not the real class.
package net.minecraft;

public interface class_1315 {
}
