// Stand-in for the game's ThrownItemEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

/** A thrown projectile shown as an item: its default item. */
public abstract class class_3857 extends class_1682 implements class_3856 {
    protected class_3857(class_1299<? extends class_3857> type, class_1937 world) {
        super(type, world);
    }

    protected abstract class_1792 method_16942();

    @Override
    public class_1799 method_7495() {
        return new class_1799(this.method_16942());
    }
}
