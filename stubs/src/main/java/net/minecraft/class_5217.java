// Stand-in for the game's WorldProperties (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_5217 {
    private boolean raining;

    public boolean method_156() {
        return this.raining;
    }

    public void method_157(boolean raining) {
        this.raining = raining;
    }
}
