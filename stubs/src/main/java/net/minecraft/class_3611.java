// Stand-in for the game's Fluid (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_3611 {
    private final class_2960 id;
    private final class_3610 defaultState;

    protected class_3611(String path) {
        this.id = class_2960.method_60655("minecraft", path);
        this.defaultState = new class_3610(this);
    }

    public class_3610 method_15785() {
        return this.defaultState;
    }

    @Override
    public String toString() {
        return "Fluid[" + this.id + "]";
    }
}
