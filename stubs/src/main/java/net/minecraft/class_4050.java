// Stand-in for the game's EntityPose (host), written for this mod's calls; not the real class.
package net.minecraft;

public enum class_4050 {
    field_18076,
    field_18078,
    field_18081
}
