// Stand-in for the game's BedBlock (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_2244 extends class_2248 {
    public class_2244(String path) {
        super(path, false);
    }
}
