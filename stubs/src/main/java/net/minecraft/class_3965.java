// Stand-in for the game's BlockHitResult (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_3965 extends class_239 {
    private final boolean missed;

    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        this(false, pos, side, blockPos);
    }

    private class_3965(boolean missed, class_243 pos, class_2350 side, class_2338 blockPos) {
        super(pos);
        this.missed = missed;
    }

    @Override
    public class_239.class_240 method_17783() {
        return this.missed ? class_239.class_240.field_1333 : class_239.class_240.field_1332;
    }
}
