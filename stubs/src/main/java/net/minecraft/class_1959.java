// Stand-in for the game's Biome (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_1959 {
    private final class_1963 precipitation;

    public class_1959(class_1963 precipitation) {
        this.precipitation = precipitation;
    }

    public class_1963 method_48162(class_2338 pos) {
        return this.precipitation;
    }

    public enum class_1963 {
        field_9382
    }
}
