// Stand-in for the game's Camera (host), written for this mod's calls; not the real class.
package net.minecraft;

/** Only the type is used here: the mod's camera mixin names it as its target. */
public class class_4184 {
}
