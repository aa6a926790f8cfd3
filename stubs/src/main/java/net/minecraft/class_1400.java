// Stand-in for the game's ActiveTargetGoal (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

/**
 * Picks the nearest living entity of the given class (and predicate, if any) within the mob's
 * follow range and sets it as the mob's target.
 */
public class class_1400<T extends class_1309> extends class_1405 {
    protected final Class<T> field_6643;
    private final Predicate<class_1309> targetPredicate;
    protected class_1309 field_6644;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        this(mob, targetClass, checkVisibility, null);
    }

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility, Predicate<class_1309> targetPredicate) {
        super(mob, checkVisibility);
        this.field_6643 = targetClass;
        this.targetPredicate = targetPredicate;
    }

    /** Starts only when the mob has no living target, so a target the mod set is kept. */
    @Override
    public boolean method_6264() {
        class_1309 current = this.field_6660.method_5968();
        if (current != null && current.method_5805()) {
            return false;
        }
        this.method_18415();
        return this.field_6644 != null;
    }

    /** Finds the nearest matching entity; leaves field_6644 null when there is none. */
    protected void method_18415() {
        double range = this.method_6326();
        class_238 box = this.field_6660.method_5829().method_1009(range, 4.0, range);
        List<T> found = this.field_6660.method_37908().method_8390(this.field_6643, box, candidate ->
                this.canTrack(candidate)
                        && this.field_6660.method_5858(candidate) <= range * range
                        && (this.targetPredicate == null || this.targetPredicate.test(candidate)));
        class_1309 nearest = null;
        double best = Double.MAX_VALUE;
        for (T candidate : found) {
            double distance = this.field_6660.method_5858(candidate);
            if (distance < best) {
                best = distance;
                nearest = candidate;
            }
        }
        this.field_6644 = nearest;
    }

    @Override
    public void method_6269() {
        this.field_6660.method_5980(this.field_6644);
        super.method_6269();
    }
}
