// Stand-in for the game's StatusEffectCategory (host), written for this mod's calls; not the real class.
package net.minecraft;

public enum class_4081 {
    field_18272
}
