// Stand-in for the game's ZombieEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

/**
 * Plain zombie: zombie attributes, a melee goal and the player/revenge target goals, a baby flag,
 * and the in-water conversion timer that calls method_7218 when it runs out.
 */
public class class_1642 extends class_1588 {
    /** Ticks a zombie must stay under water before it starts converting. */
    private static final int SUBMERGED_TICKS_BEFORE_CONVERSION = 600;
    /** Ticks the conversion itself takes once started. */
    private static final int CONVERSION_TICKS = 300;

    private boolean baby;
    private int inWaterTime;
    private int ticksUntilWaterConversion = -1;

    public class_1642(class_1299<? extends class_1642> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26940() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23717, 35.0)
                .method_26868(class_5134.field_23719, 0.23)
                .method_26868(class_5134.field_23721, 3.0)
                .method_26868(class_5134.field_23724, 2.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(2, new class_1366(this, 1.0, false));
        this.field_6201.method_6277(7, new class_1394(this, 1.0));
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(8, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    public boolean method_6109() {
        return this.baby;
    }

    public void method_7217(boolean baby) {
        this.baby = baby;
    }

    /** Whether daylight sets this zombie on fire; kept as a flag, no sunlight is simulated. */
    protected boolean method_7216() {
        return true;
    }

    /** Whether staying under water turns this zombie into another kind. */
    protected boolean method_7209() {
        return true;
    }

    /** Called when the water conversion timer runs out: becomes a drowned. */
    protected void method_7218() {
        this.method_7200(class_1299.field_6123);
    }

    public boolean method_7211() {
        return this.ticksUntilWaterConversion >= 0;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().field_9236 || !this.method_5805() || this.method_5987()) {
            return;
        }
        if (this.method_7211()) {
            this.ticksUntilWaterConversion--;
            if (this.ticksUntilWaterConversion < 0) {
                this.method_7218();
            }
        } else if (this.method_7209()) {
            if (this.method_5869()) {
                this.inWaterTime++;
                if (this.inWaterTime >= SUBMERGED_TICKS_BEFORE_CONVERSION) {
                    this.ticksUntilWaterConversion = CONVERSION_TICKS;
                }
            } else {
                this.inWaterTime = -1;
            }
        }
    }

    /**
     * Replaces this zombie by a new entity of the given type at the same place, facing the same
     * way, with the same baby flag, equipment, persistence and AI flag; the new one is spawned and
     * this one discarded.
     */
    protected void method_7200(class_1299<? extends class_1642> entityType) {
        if (!(this.method_37908() instanceof class_3218 serverWorld) || this.method_31481()) {
            return;
        }
        class_1642 converted = entityType.method_5883(serverWorld);
        if (converted == null) {
            return;
        }
        converted.method_5808(this.method_23317(), this.method_23318(), this.method_23321(), this.method_36454(), this.method_36455());
        converted.method_7217(this.method_6109());
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = this.method_6118(slot);
            if (!stack.method_7960()) {
                converted.method_5673(slot, stack.method_7972());
            }
        }
        if (this.method_17326()) {
            converted.method_5971();
        }
        converted.method_5977(this.method_5987());
        serverWorld.method_8649(converted);
        this.method_31472();
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("IsBaby", this.baby);
        nbt.method_10569("InWaterTime", this.method_5799() ? this.inWaterTime : -1);
        nbt.method_10569("DrownedConversionTime", this.ticksUntilWaterConversion);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.baby = nbt.method_10577("IsBaby");
        this.inWaterTime = nbt.method_10545("InWaterTime") ? nbt.method_10550("InWaterTime") : -1;
        this.ticksUntilWaterConversion = nbt.method_10545("DrownedConversionTime") ? nbt.method_10550("DrownedConversionTime") : -1;
    }
}
