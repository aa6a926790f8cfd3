// Stand-in for the game's StatusEffectInstance (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean showParticles;
    private boolean showIcon;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) {
        this(type, duration, amplifier, false, true, true);
    }

    // getEffectType
    public class_6880<class_1291> method_5579() {
        return this.type;
    }

    // getDuration
    public int method_5584() {
        return this.duration;
    }

    // getAmplifier
    public int method_5578() {
        return this.amplifier;
    }

    // upgrade: takes a stronger amplifier, or a longer duration at the same amplifier
    public boolean method_5590(class_1293 that) {
        boolean changed = false;
        if (that.amplifier > this.amplifier) {
            this.amplifier = that.amplifier;
            this.duration = that.duration;
            changed = true;
        } else if (that.amplifier == this.amplifier && that.duration > this.duration) {
            this.duration = that.duration;
            changed = true;
        }
        if (changed) {
            this.ambient = that.ambient;
            this.showParticles = that.showParticles;
            this.showIcon = that.showIcon;
        }
        return changed;
    }

    // update: asks the effect whether to apply this tick, applies it, then counts down.
    // Returns whether the effect is still active.
    public boolean method_5585(class_1309 entity) {
        if (this.duration > 0) {
            class_1291 effect = this.type.comp_349();
            if (effect.method_5552(this.duration, this.amplifier) && !effect.method_5572(entity, this.amplifier)) {
                this.duration = 0;
                return false;
            }
            this.duration--;
        }
        return this.duration > 0;
    }

    // onApplied
    public void method_5586(class_1309 entity) {
        this.type.comp_349().method_52520(entity, this.amplifier);
    }

    @Override
    public String toString() {
        return this.type.comp_349() + " x " + (this.amplifier + 1) + ", Duration: " + this.duration;
    }
}
