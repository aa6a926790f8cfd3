// Stand-in for the game's TrackTargetGoal (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.EnumSet;

/**
 * Base of the target goals: holds the TARGET control, keeps running while the mob's target is
 * alive, targetable and within the follow range, and clears the mob's target when it stops.
 */
public abstract class class_1405 extends class_1352 {
    protected final class_1308 field_6660;
    private final boolean checkVisibility;

    protected class_1405(class_1308 mob, boolean checkVisibility) {
        this.field_6660 = mob;
        this.checkVisibility = checkVisibility;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override
    public boolean method_6266() {
        class_1309 target = this.field_6660.method_5968();
        if (!this.canTrack(target)) {
            return false;
        }
        double range = this.method_6326();
        if (this.field_6660.method_5858(target) > range * range) {
            return false;
        }
        return true;
    }

    @Override
    public void method_6269() {
    }

    @Override
    public void method_6270() {
        this.field_6660.method_5980(null);
    }

    /** The mob's follow range attribute, or 16 when it has none. */
    protected double method_6326() {
        class_1324 followRange = this.field_6660.method_5996(class_5134.field_23717);
        double range = followRange == null ? 0.0 : followRange.method_6194();
        return range > 0.0 ? range : 16.0;
    }

    /** Alive, not the mob itself, not a creative or spectator player, and in sight when asked. */
    protected boolean canTrack(class_1309 target) {
        if (target == null || target == this.field_6660 || !target.method_5805()) {
            return false;
        }
        if (target instanceof class_1657 player && (player.method_7337() || player.method_7325())) {
            return false;
        }
        return !this.checkVisibility || this.field_6660.method_6057(target);
    }
}
