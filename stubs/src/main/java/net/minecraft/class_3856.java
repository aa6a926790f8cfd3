// Stand-in for the game's FlyingItemEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

public interface class_3856 {
    class_1799 method_7495();
}
