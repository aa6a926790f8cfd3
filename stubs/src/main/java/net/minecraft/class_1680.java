// Stand-in for the game's SnowballEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

/**
 * Plain snowball: after any hit it tells the world its impact status (3) and is discarded on the
 * server. Its own entity hit deals nothing.
 */
public class class_1680 extends class_3857 {
    /** Status byte sent when a snowball breaks on impact. */
    private static final byte IMPACT_STATUS = 3;

    public class_1680(class_1299<? extends class_1680> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected class_1792 method_16942() {
        return class_1802.field_8543;
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        super.method_7454(entityHitResult);
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        if (!this.method_37908().field_9236) {
            this.method_37908().method_8421(this, IMPACT_STATUS);
            this.method_31472();
        }
    }
}
