// Stand-in for the game's AreaEffectCloudEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

/**
 * Plain effect cloud: keeps its radius and radius changes, duration and wait time, not its
 * owner, particle or effects. Each server tick it grows by its radius growth (per tick); it is discarded
 * once its age (field_6012) reaches wait time + duration or its radius falls below 0.5. It applies no effects.
 */
public class class_1295 extends class_1297 {
    private static final float MIN_RADIUS = 0.5F;

    private float radius = 3.0F;
    private float radiusGrowth;
    private float radiusOnUse;
    private int duration = 600;
    private int durationOnUse;
    private int waitTime = 20;

    public class_1295(class_1299<? extends class_1295> type, class_1937 world) {
        super(type, world);
    }

    public class_1295(class_1937 world, double x, double y, double z) {
        this(class_1299.field_6083, world);
        this.method_5814(x, y, z);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().field_9236) {
            return;
        }
        if (this.field_6012 >= this.waitTime + this.duration) {
            this.method_31472();
            return;
        }
        if (this.radiusGrowth != 0.0F) {
            this.radius += this.radiusGrowth;
        }
        if (this.radius < MIN_RADIUS) {
            this.method_31472();
        }
    }

    public void method_5607(class_1309 owner) {
    }

    public void method_5603(float radius) {
        this.radius = radius;
    }

    public void method_5596(float radiusGrowth) {
        this.radiusGrowth = radiusGrowth;
    }

    public void method_5609(float radiusOnUse) {
        this.radiusOnUse = radiusOnUse;
    }

    public void method_5604(int duration) {
        this.duration = duration;
    }

    public void method_35043(int durationOnUse) {
        this.durationOnUse = durationOnUse;
    }

    public void method_5595(int waitTime) {
        this.waitTime = waitTime;
    }

    public void method_5608(class_2394 particleType) {
    }

    public void method_5610(class_1293 effect) {
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("Duration", this.duration);
        nbt.method_10569("WaitTime", this.waitTime);
        nbt.method_10548("Radius", this.radius);
        nbt.method_10548("RadiusPerTick", this.radiusGrowth);
        nbt.method_10548("RadiusOnUse", this.radiusOnUse);
        nbt.method_10569("DurationOnUse", this.durationOnUse);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.duration = nbt.method_10550("Duration");
        this.waitTime = nbt.method_10550("WaitTime");
        this.radius = nbt.method_10583("Radius");
        this.radiusGrowth = nbt.method_10583("RadiusPerTick");
        this.radiusOnUse = nbt.method_10583("RadiusOnUse");
        this.durationOnUse = nbt.method_10550("DurationOnUse");
    }
}
