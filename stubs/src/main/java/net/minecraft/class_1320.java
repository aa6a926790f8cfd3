// Stand-in for the game's EntityAttribute (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_1320 {
    private final String translationKey;
    private final double fallback;

    public class_1320(String translationKey, double fallback) {
        this.translationKey = translationKey;
        this.fallback = fallback;
    }

    // getDefaultValue
    public double method_26429() {
        return this.fallback;
    }

    @Override
    public String toString() {
        return this.translationKey;
    }
}
