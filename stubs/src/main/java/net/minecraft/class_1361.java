// Stand-in for the game's LookAtEntityGoal (host), written for this mod's calls; not the real class.
package net.minecraft;

/** Only added by the mod; constructed and never starts. */
public class class_1361 extends class_1352 {
    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
    }

    @Override
    public boolean method_6264() {
        return false;
    }
}
