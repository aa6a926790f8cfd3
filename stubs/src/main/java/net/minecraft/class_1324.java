// Stand-in for the game's EntityAttributeInstance (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_1324 {
    private double baseValue;

    public class_1324(double baseValue) {
        this.baseValue = baseValue;
    }

    // getBaseValue / setBaseValue
    public double method_6201() {
        return this.baseValue;
    }

    public void method_6192(double baseValue) {
        this.baseValue = baseValue;
    }

    // getValue: no modifiers are kept here, so the value is the base value
    public double method_6194() {
        return this.baseValue;
    }
}
