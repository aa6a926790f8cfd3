// Stand-in for the game's MoveControl (host), written for this mod's calls; not the real class.
package net.minecraft;

/** Records the last requested move target; it moves nothing. */
public class class_1335 {
    protected double field_6370;
    protected double field_6369;
    protected double field_6367;

    public class_1335(class_1308 mob) {
    }

    public void method_6239(double x, double y, double z, double speed) {
        this.field_6370 = x;
        this.field_6369 = y;
        this.field_6367 = z;
    }

    public double method_6236() {
        return this.field_6370;
    }

    public double method_6235() {
        return this.field_6369;
    }

    public double method_6237() {
        return this.field_6367;
    }
}
