// Stand-in for the game's WanderAroundFarGoal (host), written for this mod's calls; not the real class.
package net.minecraft;

/** Only added by the mod; constructed and never starts. */
public class class_1394 extends class_1379 {
    public class_1394(class_1314 mob, double speed) {
        super(mob, speed);
    }
}
