// Stand-in for the game's SimpleParticleType (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    protected class_2400(String name) {
        super(name);
    }
}
