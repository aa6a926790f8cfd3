// Stand-in for the game's RevengeGoal (host), written for this mod's calls; not the real class.
package net.minecraft;

/** Targets the mob's last attacker (method_6065), unless it is of an excluded type. */
public class class_1399 extends class_1405 {
    private final Class<?>[] noRevengeTypes;

    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        super(mob, true);
        this.noRevengeTypes = noRevengeTypes;
    }

    @Override
    public boolean method_6264() {
        class_1309 attacker = this.field_6660.method_6065();
        if (attacker == null || attacker == this.field_6660.method_5968()) {
            return false;
        }
        for (Class<?> excluded : this.noRevengeTypes) {
            if (excluded.isInstance(attacker)) {
                return false;
            }
        }
        return this.canTrack(attacker);
    }

    @Override
    public void method_6269() {
        class_1309 attacker = this.field_6660.method_6065();
        this.field_6660.method_5980(attacker);
        super.method_6269();
    }
}
