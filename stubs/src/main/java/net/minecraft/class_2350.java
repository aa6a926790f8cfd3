// Stand-in for the game's Direction (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.Arrays;
import java.util.Iterator;

public enum class_2350 {
    field_11033("down", 0, -1, 0, -1),
    field_11036("up", 0, 1, 0, -1),
    field_11043("north", 0, 0, -1, 2),
    field_11035("south", 0, 0, 1, 0),
    field_11039("west", -1, 0, 0, 1),
    field_11034("east", 1, 0, 0, 3);

    private final String name;
    private final int offsetX;
    private final int offsetY;
    private final int offsetZ;
    // Index among the horizontal directions, ordered south, west, north, east (yaw 0, 90, 180, 270).
    private final int horizontalIndex;

    class_2350(String name, int offsetX, int offsetY, int offsetZ, int horizontalIndex) {
        this.name = name;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.horizontalIndex = horizontalIndex;
    }

    public int method_10148() {
        return this.offsetX;
    }

    public int method_10164() {
        return this.offsetY;
    }

    public int method_10165() {
        return this.offsetZ;
    }

    public class_2350 method_10153() {
        return switch (this) {
            case field_11033 -> field_11036;
            case field_11036 -> field_11033;
            case field_11043 -> field_11035;
            case field_11035 -> field_11043;
            case field_11039 -> field_11034;
            case field_11034 -> field_11039;
        };
    }

    // Yaw in degrees this horizontal direction faces; vertical directions give 0.
    public float method_10144() {
        // The game computes (index & 3) * 90 here, so up and down give 270 there rather than the 0
        // this stub returns.
        return this.horizontalIndex < 0 ? 0.0F : this.horizontalIndex * 90.0F;
    }

    // Horizontal direction closest to the given yaw in degrees.
    public static class_2350 method_10150(double yaw) {
        int index = class_3532.method_15357(yaw / 90.0 + 0.5) & 3;
        for (class_2350 direction : values()) {
            if (direction.horizontalIndex == index) {
                return direction;
            }
        }
        throw new IllegalStateException();
    }

    @Override
    public String toString() {
        return this.name;
    }

    public enum class_2353 implements Iterable<class_2350> {
        field_11062(field_11043, field_11034, field_11035, field_11039);

        private final class_2350[] directions;

        class_2353(class_2350... directions) {
            this.directions = directions;
        }

        @Override
        public Iterator<class_2350> iterator() {
            return Arrays.asList(this.directions).iterator();
        }
    }
}
