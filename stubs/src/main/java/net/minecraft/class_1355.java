// Stand-in for the game's GoalSelector (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps goals with their priorities. Each tick stops running goals whose shouldContinue fails,
 * starts goals whose canStart holds when their controls are free or held by a goal with a higher
 * priority number that can stop, then ticks the running goals.
 */
public class class_1355 {
    private final Set<class_4135> goals = new LinkedHashSet<>();
    private final Map<class_1352.class_4134, class_4135> goalsByControl = new EnumMap<>(class_1352.class_4134.class);

    public class_1355() {
    }

    public void method_6277(int priority, class_1352 goal) {
        this.goals.add(new class_4135(priority, goal));
    }

    public void method_6275() {
        // Stop the running goals that no longer hold.
        for (class_4135 entry : this.goals) {
            if (entry.method_19056() && !entry.method_6266()) {
                entry.method_6270();
                this.release(entry);
            }
        }

        // Start goals, best (lowest) priority first; equal priorities keep insertion order.
        List<class_4135> ordered = new ArrayList<>(this.goals);
        ordered.sort(Comparator.comparingInt(class_4135::method_19057));
        for (class_4135 entry : ordered) {
            if (entry.method_19056() || !this.controlsAvailableFor(entry) || !entry.method_6264()) {
                continue;
            }
            for (class_1352.class_4134 control : entry.method_6271()) {
                class_4135 holder = this.goalsByControl.get(control);
                if (holder != null && holder != entry) {
                    holder.method_6270();
                    this.release(holder);
                }
                this.goalsByControl.put(control, entry);
            }
            entry.method_6269();
        }

        // Tick every running goal.
        for (class_4135 entry : ordered) {
            if (entry.method_19056()) {
                entry.method_6268();
            }
        }
    }

    private boolean controlsAvailableFor(class_4135 entry) {
        for (class_1352.class_4134 control : entry.method_6271()) {
            class_4135 holder = this.goalsByControl.get(control);
            if (holder != null && holder != entry && holder.method_19056() && !holder.method_19055(entry)) {
                return false;
            }
        }
        return true;
    }

    private void release(class_4135 entry) {
        this.goalsByControl.values().removeIf(holder -> holder == entry);
    }
}
