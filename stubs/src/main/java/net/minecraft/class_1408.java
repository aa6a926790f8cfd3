// Stand-in for the game's EntityNavigation (host), written for this mod's calls; not the real class.
package net.minecraft;

/**
 * Keeps the requested destination, entity and speed; it moves nothing and finds no real path.
 * A path is the destination alone; none ends inside a solid block. The navigation is idle with no destination, or once the mob
 * stands in the destination block.
 */
public class class_1408 {
    protected final class_1308 field_6684;
    protected final class_1937 field_6677;
    private class_11 currentPath;
    private class_1297 targetEntity;
    private double speed;

    public class_1408(class_1308 mob, class_1937 world) {
        this.field_6684 = mob;
        this.field_6677 = world;
    }

    public class_11 method_6348(class_2338 target, int distance) {
        if (this.field_6677.method_8320(target).method_26212(this.field_6677, target)) {
            return null;
        }
        return new class_11(target, true);
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        this.targetEntity = null;
        return this.startMovingAlong(this.method_6348(class_2338.method_49637(x, y, z), 1), speed);
    }

    public boolean method_6335(class_1297 entity, double speed) {
        boolean started = this.startMovingAlong(this.method_6348(entity.method_24515(), 1), speed);
        this.targetEntity = started ? entity : null;
        return started;
    }

    private boolean startMovingAlong(class_11 path, double speed) {
        if (path == null) {
            this.method_6340();
            return false;
        }
        this.currentPath = path;
        this.speed = speed;
        return true;
    }

    public void method_6340() {
        this.currentPath = null;
        this.targetEntity = null;
    }

    public boolean method_6357() {
        if (this.currentPath == null) {
            return true;
        }
        return this.field_6684.method_24515().method_10262(this.currentPath.method_48()) < 1.0;
    }

    public class_2338 method_6355() {
        return this.currentPath == null ? null : this.currentPath.method_48();
    }

    /** The entity the last startMovingTo(entity) followed, or null. */
    public class_1297 getTargetEntity() {
        return this.targetEntity;
    }

    public double getSpeed() {
        return this.speed;
    }
}
