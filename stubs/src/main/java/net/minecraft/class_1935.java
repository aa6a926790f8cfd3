// Stand-in for the game's ItemConvertible (host), written for this mod's calls; not the real interface.
package net.minecraft;

/** Anything that stands for an item (an item itself, or a block through its item). */
public interface class_1935 {
    /** asItem */
    class_1792 method_8389();
}
