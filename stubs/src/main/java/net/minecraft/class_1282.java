// Stand-in for the game's DamageSource (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_1282 {
    private final String typeName;
    private final class_1297 attacker;

    public class_1282(String typeName, class_1297 source, class_1297 attacker) {
        this.typeName = typeName;
        this.attacker = attacker;
    }

    // getAttacker: the entity responsible for the damage
    public class_1297 method_5529() {
        return this.attacker;
    }

    @Override
    public String toString() {
        return "DamageSource (" + this.typeName + ")";
    }
}
