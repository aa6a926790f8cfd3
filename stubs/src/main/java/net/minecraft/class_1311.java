// Stand-in for the game's SpawnGroup (host), written for this mod's calls; not the real class.
package net.minecraft;

public enum class_1311 {
    field_6302,
    field_17715
}
