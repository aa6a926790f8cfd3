// Stand-in for the game's Difficulty (host), written for this mod's calls; not the real enum.
package net.minecraft;

public enum class_1267 {
    field_5801,
    field_5802
}
