// Stand-in for the game's Vec3d (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_243 {
    public static final class_243 field_1353 = new class_243(0.0, 0.0, 0.0);

    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    // Centre of the block at the given position.
    public static class_243 method_24953(class_2382 pos) {
        return new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
    }

    // Unit vector for a pitch and yaw in degrees (yaw 0 faces +z, pitch 90 faces down).
    public static class_243 method_1030(float pitch, float yaw) {
        // Works in double precision with Math, while the game computes this with float sine and
        // cosine, so results can differ in the last digits.
        double pitchRad = Math.toRadians(pitch);
        double yawRad = Math.toRadians(yaw);
        double horizontal = Math.cos(pitchRad);
        return new class_243(-Math.sin(yawRad) * horizontal, -Math.sin(pitchRad), Math.cos(yawRad) * horizontal);
    }

    public class_243 method_1019(class_243 other) {
        return this.method_1031(other.field_1352, other.field_1351, other.field_1350);
    }

    public class_243 method_1031(double x, double y, double z) {
        return new class_243(this.field_1352 + x, this.field_1351 + y, this.field_1350 + z);
    }

    public class_243 method_1020(class_243 other) {
        return this.method_1023(other.field_1352, other.field_1351, other.field_1350);
    }

    public class_243 method_1023(double x, double y, double z) {
        return this.method_1031(-x, -y, -z);
    }

    public class_243 method_1021(double factor) {
        return this.method_18805(factor, factor, factor);
    }

    public class_243 method_18805(double x, double y, double z) {
        return new class_243(this.field_1352 * x, this.field_1351 * y, this.field_1350 * z);
    }

    public double method_1026(class_243 other) {
        return this.field_1352 * other.field_1352 + this.field_1351 * other.field_1351 + this.field_1350 * other.field_1350;
    }

    public class_243 method_1036(class_243 other) {
        return new class_243(
                this.field_1351 * other.field_1350 - this.field_1350 * other.field_1351,
                this.field_1350 * other.field_1352 - this.field_1352 * other.field_1350,
                this.field_1352 * other.field_1351 - this.field_1351 * other.field_1352);
    }

    public double method_1027() {
        return this.method_1026(this);
    }

    public double method_1033() {
        return Math.sqrt(this.method_1027());
    }

    // Unit vector in the same direction; a (near) zero vector gives zero.
    public class_243 method_1029() {
        double length = this.method_1033();
        return length < 1.0E-4 ? field_1353 : new class_243(this.field_1352 / length, this.field_1351 / length, this.field_1350 / length);
    }

    public double method_1025(class_243 other) {
        return this.method_1028(other.field_1352, other.field_1351, other.field_1350);
    }

    public double method_1028(double x, double y, double z) {
        double dx = this.field_1352 - x;
        double dy = this.field_1351 - y;
        double dz = this.field_1350 - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_1022(class_243 other) {
        return Math.sqrt(this.method_1025(other));
    }

    public class_243 method_35590(class_243 to, double delta) {
        return new class_243(
                this.field_1352 + (to.field_1352 - this.field_1352) * delta,
                this.field_1351 + (to.field_1351 - this.field_1351) * delta,
                this.field_1350 + (to.field_1350 - this.field_1350) * delta);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof class_243 other)) {
            return false;
        }
        return Double.compare(this.field_1352, other.field_1352) == 0
                && Double.compare(this.field_1351, other.field_1351) == 0
                && Double.compare(this.field_1350, other.field_1350) == 0;
    }

    @Override
    public int hashCode() {
        int h = Double.hashCode(this.field_1352);
        h = 31 * h + Double.hashCode(this.field_1351);
        return 31 * h + Double.hashCode(this.field_1350);
    }

    @Override
    public String toString() {
        return "(" + this.field_1352 + ", " + this.field_1351 + ", " + this.field_1350 + ")";
    }
}
