// Stand-in for the game's Arm (host), written for this mod's calls; not the real class.
package net.minecraft;

public enum class_1306 {
    field_6182,
    field_6183
}
