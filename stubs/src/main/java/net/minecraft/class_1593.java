// Stand-in for the game's PhantomEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

/** Plain phantom: a flying mob with a size kept in a field; it adds no goals. */
public class class_1593 extends class_1307 {
    private int phantomSize;

    public class_1593(class_1299<? extends class_1593> type, class_1937 world) {
        super(type, world);
    }

    public int method_7084() {
        return this.phantomSize;
    }

    /** Sizes are clamped to 0..64, as the game does. */
    public void method_7091(int size) {
        this.phantomSize = Math.max(0, Math.min(64, size));
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("Size", this.phantomSize);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.method_7091(nbt.method_10550("Size"));
    }
}
