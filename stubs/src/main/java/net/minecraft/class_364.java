// Stand-in for the game's Element (host), written for this mod's calls; not the real class.
package net.minecraft;

/** A child of a screen. */
public interface class_364 {
}
