// Stand-in for the game's ActionResult (host), written for this mod's calls; not the real class.
package net.minecraft;

public enum class_1269 {
    field_5812,
    field_5811
}
