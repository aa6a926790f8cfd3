// Stand-in for the game's SpawnReason (host), written for this mod's calls; not the real class.
package net.minecraft;

public enum class_3730 {
    field_16459,
    field_16469
}
