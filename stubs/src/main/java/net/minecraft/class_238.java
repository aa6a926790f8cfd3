// Stand-in for the game's Box (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_238 {
    public final double field_1323;
    public final double field_1322;
    public final double field_1321;
    public final double field_1320;
    public final double field_1325;
    public final double field_1324;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_1323 = Math.min(x1, x2);
        this.field_1322 = Math.min(y1, y2);
        this.field_1321 = Math.min(z1, z2);
        this.field_1320 = Math.max(x1, x2);
        this.field_1325 = Math.max(y1, y2);
        this.field_1324 = Math.max(z1, z2);
    }

    // Grows the box by the given amounts on both sides of each axis.
    public class_238 method_1009(double x, double y, double z) {
        return new class_238(this.field_1323 - x, this.field_1322 - y, this.field_1321 - z,
                this.field_1320 + x, this.field_1325 + y, this.field_1324 + z);
    }

    public class_238 method_1014(double value) {
        return this.method_1009(value, value, value);
    }

    public class_238 method_1011(double value) {
        return this.method_1014(-value);
    }

    public class_238 method_989(double x, double y, double z) {
        return new class_238(this.field_1323 + x, this.field_1322 + y, this.field_1321 + z,
                this.field_1320 + x, this.field_1325 + y, this.field_1324 + z);
    }

    public class_238 method_997(class_243 offset) {
        return this.method_989(offset.field_1352, offset.field_1351, offset.field_1350);
    }

    // True when the two boxes overlap with a non-zero volume.
    public boolean method_994(class_238 other) {
        return this.field_1323 < other.field_1320 && this.field_1320 > other.field_1323
                && this.field_1322 < other.field_1325 && this.field_1325 > other.field_1322
                && this.field_1321 < other.field_1324 && this.field_1324 > other.field_1321;
    }

    public double method_17940() {
        return this.field_1325 - this.field_1322;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof class_238 other)) {
            return false;
        }
        // Compares with ==, so 0.0 matches -0.0 and NaN never matches, while the game's Box
        // compares each bound with Double.compare.
        return this.field_1323 == other.field_1323 && this.field_1322 == other.field_1322 && this.field_1321 == other.field_1321
                && this.field_1320 == other.field_1320 && this.field_1325 == other.field_1325 && this.field_1324 == other.field_1324;
    }

    @Override
    public int hashCode() {
        int h = Double.hashCode(this.field_1323);
        h = 31 * h + Double.hashCode(this.field_1322);
        h = 31 * h + Double.hashCode(this.field_1321);
        h = 31 * h + Double.hashCode(this.field_1320);
        h = 31 * h + Double.hashCode(this.field_1325);
        return 31 * h + Double.hashCode(this.field_1324);
    }

    @Override
    public String toString() {
        return "Box[" + this.field_1323 + ", " + this.field_1322 + ", " + this.field_1321 + " -> "
                + this.field_1320 + ", " + this.field_1325 + ", " + this.field_1324 + "]";
    }
}
