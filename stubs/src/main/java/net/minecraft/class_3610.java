// Stand-in for the game's FluidState (host), written for this mod's calls; not the real class.
package net.minecraft;

public final class class_3610 {
    private final class_3611 fluid;

    class_3610(class_3611 fluid) {
        this.fluid = fluid;
    }

    public boolean method_15769() {
        return this.fluid == class_3612.field_15906;
    }

    public boolean method_15767(class_6862<class_3611> tag) {
        return tag.contains(this.fluid);
    }

    @Override
    public String toString() {
        return "FluidState[" + this.fluid + "]";
    }
}
