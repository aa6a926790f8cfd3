// Stand-in for the game's StatusEffect (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_1291 {
    protected class_1291(class_4081 category, int color) {
    }

    // canApplyUpdateEffect: whether applyUpdateEffect runs this tick
    public boolean method_5552(int duration, int amplifier) {
        return false;
    }

    // applyUpdateEffect: false ends the effect
    public boolean method_5572(class_1309 entity, int amplifier) {
        return true;
    }

    // onApplied: called when the effect is added to an entity
    public void method_52520(class_1309 entity, int amplifier) {
    }
}
