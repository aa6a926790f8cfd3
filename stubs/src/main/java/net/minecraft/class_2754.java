// Stand-in for the game's EnumProperty (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_2754<T extends Enum<T>> extends class_2769<T> {
    protected class_2754(String name, Class<T> type) {
        super(name, type);
    }
}
