// Stand-in for the game's ModelTransformationMode (host), written for this mod's calls; not the real class.
package net.minecraft;

public enum class_811 {
    /** THIRD_PERSON_LEFT_HAND */
    field_4323,
    /** THIRD_PERSON_RIGHT_HAND */
    field_4320,
    /** HEAD */
    field_4316,
    /** GROUND */
    field_4318
}
