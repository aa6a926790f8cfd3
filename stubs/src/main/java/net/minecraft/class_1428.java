// Stand-in for the game's ChickenEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

/** Plain chicken with its jockey flag. */
public class class_1428 extends class_1429 {
    private boolean hasJockey;

    public class_1428(class_1299<? extends class_1428> type, class_1937 world) {
        super(type, world);
    }

    public void method_6473(boolean hasJockey) {
        this.hasJockey = hasJockey;
    }

    /** A new chicken of the same entity type. */
    @Override
    public class_1428 method_5613(class_3218 world, class_1296 mate) {
        class_1297 child = this.method_5864().method_5883(world);
        return child instanceof class_1428 chicken ? chicken : null;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("IsChickenJockey", this.hasJockey);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.hasJockey = nbt.method_10577("IsChickenJockey");
    }
}
