// Stand-in for the game's Item (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_1792 implements class_1935 {
    private final int maxCount;
    private final int maxDamage;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
    }

    /** asItem */
    @Override
    public class_1792 method_8389() {
        return this;
    }

    /** getMaxCount */
    public int method_7882() {
        return this.maxCount;
    }

    /** getMaxDamage; 0 when the item takes no damage. */
    public int method_7841() {
        return this.maxDamage;
    }

    /** Item.Settings: keeps what the mod sets. */
    public static class class_1793 {
        int maxCount = 64;
        int maxDamage = 0;

        public class_1793() {
        }

        /** maxCount */
        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /** maxDamage; a damageable item holds one per stack. */
        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }
    }
}
