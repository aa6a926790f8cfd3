// Stand-in for the game's SpiderEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

/**
 * Plain spider: spider attributes, melee and target goals, and a wall-climbing flag that the
 * server tick sets from the horizontal-collision flag; climbing a wall counts as climbing.
 */
public class class_1628 extends class_1588 {
    private boolean climbingWall;

    public class_1628(class_1299<? extends class_1628> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26923() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 16.0)
                .method_26868(class_5134.field_23719, 0.3);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(4, new class_1366(this, 1.0, true));
        this.field_6201.method_6277(5, new class_1394(this, 0.8));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(6, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236) {
            this.method_7166(this.field_5976);
        }
    }

    public boolean method_7167() {
        return this.climbingWall;
    }

    public void method_7166(boolean climbing) {
        this.climbingWall = climbing;
    }

    @Override
    public boolean method_6101() {
        return this.method_7167();
    }
}
