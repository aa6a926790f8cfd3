// Stand-in for the game's EquipmentSlot (host), written for this mod's calls; not the real class.
package net.minecraft;

public enum class_1304 {
    field_6173,
    field_6171
}
