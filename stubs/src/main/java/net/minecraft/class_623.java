// Stand-in for the game's ZombieEntityModel (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_623<T extends class_1642> extends class_575<T> {
    public class_623(class_630 root) {
        super(root);
    }
}
