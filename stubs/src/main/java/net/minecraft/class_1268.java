// Stand-in for the game's Hand (host), written for this mod's calls; not the real class.
package net.minecraft;

public enum class_1268 {
    field_5808,
    field_5810
}
