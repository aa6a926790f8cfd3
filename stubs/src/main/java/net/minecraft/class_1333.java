// Stand-in for the game's LookControl (host), written for this mod's calls; not the real class.
package net.minecraft;

/** Takes where the mob is told to look and keeps none of it; it turns nothing. */
public class class_1333 {
    public class_1333(class_1308 mob) {
    }

    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
        double y = entity instanceof class_1309 living ? living.method_23320() : entity.method_23318();
        this.method_6230(entity.method_23317(), y, entity.method_23321(), maxYawChange, maxPitchChange);
    }

    public void method_6230(double x, double y, double z, float maxYawChange, float maxPitchChange) {
    }
}
