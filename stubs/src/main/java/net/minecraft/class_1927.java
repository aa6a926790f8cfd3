// Stand-in for the game's Explosion (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.List;

// What an explosion was asked for and which block positions it broke.
public class class_1927 {
    public final class_1297 entity;
    public final double x;
    public final double y;
    public final double z;
    public final float power;
    public final boolean createFire;
    public final class_1937.class_7867 sourceType;
    public final List<class_2338> destroyedBlocks;

    public class_1927(class_1297 entity, double x, double y, double z, float power, boolean createFire,
                      class_1937.class_7867 sourceType, List<class_2338> destroyedBlocks) {
        this.entity = entity;
        this.x = x;
        this.y = y;
        this.z = z;
        this.power = power;
        this.createFire = createFire;
        this.sourceType = sourceType;
        this.destroyedBlocks = List.copyOf(destroyedBlocks);
    }
}
