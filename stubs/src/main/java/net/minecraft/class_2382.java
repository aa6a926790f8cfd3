// Stand-in for the game's Vec3i (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_2382 implements Comparable<class_2382> {
    private final int x;
    private final int y;
    private final int z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() {
        return this.x;
    }

    public int method_10264() {
        return this.y;
    }

    public int method_10260() {
        return this.z;
    }

    // Squared distance between the two integer positions.
    public double method_10262(class_2382 other) {
        double dx = this.x - other.x;
        double dy = this.y - other.y;
        double dz = this.z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean method_19771(class_2382 other, double distance) {
        return this.method_10262(other) < distance * distance;
    }

    @Override
    public int compareTo(class_2382 other) {
        if (this.y != other.y) {
            return Integer.compare(this.y, other.y);
        }
        if (this.z != other.z) {
            return Integer.compare(this.z, other.z);
        }
        return Integer.compare(this.x, other.x);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof class_2382 other)) {
            return false;
        }
        return this.x == other.x && this.y == other.y && this.z == other.z;
    }

    @Override
    public int hashCode() {
        return (this.y + this.z * 31) * 31 + this.x;
    }

    @Override
    public String toString() {
        // Prints [x, y, z], unlike the game's Vec3i, which labels each coordinate by name.
        return "[" + this.x + ", " + this.y + ", " + this.z + "]";
    }
}
