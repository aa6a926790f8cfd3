// Stand-in for the game's ParticleEffect (host), written for this mod's calls; not the real class.
package net.minecraft;

public interface class_2394 {
}
