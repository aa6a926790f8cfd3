// Stand-in for the game's WanderAroundGoal (host), written for this mod's calls; not the real class.
package net.minecraft;

/** Only added by the mod; constructed and never starts. */
public class class_1379 extends class_1352 {
    public class_1379(class_1314 mob, double speed) {
    }

    @Override
    public boolean method_6264() {
        return false;
    }
}
