// Stand-in for the game's Explosion (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.List;

// What an explosion was asked for: its power and whether it sets fire.
public class class_1927 {
    public final float power;
    public final boolean createFire;

    public class_1927(class_1297 entity, double x, double y, double z, float power, boolean createFire,
                      class_1937.class_7867 sourceType, List<class_2338> destroyedBlocks) {
        this.power = power;
        this.createFire = createFire;
    }
}
