// Stand-in for the game's DamageSources factory (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_8109 {
    public class_8109() {
    }

    // generic
    public class_1282 method_48830() {
        return new class_1282("generic", null, null);
    }

    // lightningBolt
    public class_1282 method_48809() {
        return new class_1282("lightningBolt", null, null);
    }

    // mobAttack
    public class_1282 method_48812(class_1309 attacker) {
        return new class_1282("mob", attacker, attacker);
    }

    // mobProjectile
    public class_1282 method_48800(class_1297 projectile, class_1309 attacker) {
        return new class_1282("mob", projectile, attacker);
    }

    // thrown
    public class_1282 method_48811(class_1297 projectile, class_1297 attacker) {
        return new class_1282("thrown", projectile, attacker);
    }
}
