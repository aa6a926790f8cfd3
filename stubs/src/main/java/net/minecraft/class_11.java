// Stand-in for the game's Path (host), written for this mod's calls; not the real class.
package net.minecraft;

/** A path reduced to its end: the target block and whether the path reaches it. */
public class class_11 {
    private final class_2338 target;
    private final boolean reachesTarget;

    public class_11(class_2338 target, boolean reachesTarget) {
        this.target = target;
        this.reachesTarget = reachesTarget;
    }

    public boolean method_21655() {
        return this.reachesTarget;
    }

    public class_2338 method_48() {
        return this.target;
    }
}
