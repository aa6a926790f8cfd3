// Stand-in for the game's ProjectileDeflection (host), written for this mod's calls; not the real class.
package net.minecraft;

@FunctionalInterface
public interface class_9109 {
    /** Leaves the projectile as it is; the projectile then hits normally. */
    class_9109 field_48347 = (projectile, hitEntity, random) -> {
    };

    void deflect(class_1676 projectile, class_1297 hitEntity, class_5819 random);
}
