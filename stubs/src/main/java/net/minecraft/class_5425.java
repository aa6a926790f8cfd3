// Stand-in for the game's ServerWorldAccess (host), written for this mod's calls; not the real class.
package net.minecraft;

public interface class_5425 extends class_1936 {
}
