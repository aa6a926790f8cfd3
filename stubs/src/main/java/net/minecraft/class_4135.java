// Stand-in for the game's PrioritizedGoal (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.EnumSet;

/** A goal held by a goal selector with its priority and running flag. */
public class class_4135 extends class_1352 {
    private final class_1352 goal;
    private final int priority;
    private boolean running;

    public class_4135(int priority, class_1352 goal) {
        this.priority = priority;
        this.goal = goal;
    }

    /** Lower priority numbers win; a running goal gives way only if it can stop. */
    public boolean method_19055(class_4135 other) {
        return this.method_6267() && other.method_19057() < this.method_19057();
    }

    @Override
    public boolean method_6264() {
        return this.goal.method_6264();
    }

    @Override
    public boolean method_6266() {
        return this.goal.method_6266();
    }

    @Override
    public boolean method_6267() {
        return this.goal.method_6267();
    }

    @Override
    public void method_6269() {
        if (!this.running) {
            this.running = true;
            this.goal.method_6269();
        }
    }

    @Override
    public void method_6270() {
        if (this.running) {
            this.running = false;
            this.goal.method_6270();
        }
    }

    @Override
    public boolean method_38846() {
        return this.goal.method_38846();
    }

    @Override
    public void method_6268() {
        this.goal.method_6268();
    }

    @Override
    public void method_6265(EnumSet<class_1352.class_4134> controls) {
        this.goal.method_6265(controls);
    }

    @Override
    public EnumSet<class_1352.class_4134> method_6271() {
        return this.goal.method_6271();
    }

    public boolean method_19056() {
        return this.running;
    }

    public int method_19057() {
        return this.priority;
    }
}
