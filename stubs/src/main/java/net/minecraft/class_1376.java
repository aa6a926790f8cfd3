// Stand-in for the game's LookAroundGoal (host), written for this mod's calls; not the real class.
package net.minecraft;

/** Only added by the mod; constructed and never starts. */
public class class_1376 extends class_1352 {
    public class_1376(class_1308 mob) {
    }

    @Override
    public boolean method_6264() {
        return false;
    }
}
