// Stand-in for the game's PlayerEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    private boolean creative;
    private boolean spectator;
    private final class_1661 inventory;
    // ticks since the last attack, for the attack cooldown
    private int ticksSinceLastAttack;

    protected class_1657(class_1299<? extends class_1657> type, class_1937 world) {
        super(type, world);
        this.inventory = new class_1661(this);
    }

    // createPlayerAttributes
    public static class_5132.class_5133 method_26956() {
        return class_1309.method_26827().method_26868(class_5134.field_23721, 1.0);
    }

    // isCreative / isSpectator, backed by fields the host sets
    public boolean method_7337() {
        return this.creative;
    }

    public boolean method_7325() {
        return this.spectator;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
    }

    // getInventory
    public class_1661 method_31548() {
        return this.inventory;
    }

    // damage: creative and spectator players take none
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (this.creative || this.spectator) {
            return false;
        }
        return super.method_5643(source, amount);
    }

    // giveItemStack: into the inventory
    public boolean method_7270(class_1799 stack) {
        return this.inventory.method_7394(stack);
    }

    // getAttackCooldownProgress: 0..1 over the cooldown of the default attack speed (4 per second)
    public float method_7261(float baseTime) {
        float cooldownTicks = 20.0F / 4.0F;
        return Math.max(0.0F, Math.min(1.0F, (this.ticksSinceLastAttack + baseTime) / cooldownTicks));
    }

    // tick: the living tick, and the attack cooldown counts up
    @Override
    public void method_5773() {
        super.method_5773();
        this.ticksSinceLastAttack++;
    }

    // sendMessage: nothing is shown or kept here
    public void method_7353(class_2561 message, boolean overlay) {
    }
}
