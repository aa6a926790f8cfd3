// Stand-in for the game's BeeEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.UUID;

/**
 * Plain bee: bee attributes, a sting (melee) goal, an anger timer with the angry-at UUID that
 * counts down each server tick, and the ticks it cannot enter a hive.
 */
public class class_4466 extends class_1429 {
    private int angerTime;
    private UUID angryAt;
    private int cannotEnterHiveTicks;

    public class_4466(class_1299<? extends class_4466> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26880() {
        // The game's bee attributes also include a flying speed, which is not set here.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 10.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23721, 2.0)
                .method_26868(class_5134.field_23717, 48.0);
    }

    @Override
    protected void method_5959() {
        // Only these three goals are added, while the game's bee also adds goals for pollinating,
        // entering and finding hives, breeding, tempting and following its parent.
        this.field_6201.method_6277(0, new class_1366(this, 1.4, true));
        this.field_6201.method_6277(8, new class_1394(this, 1.0));
        this.field_6201.method_6277(9, new class_1347(this));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().field_9236) {
            return;
        }
        if (this.cannotEnterHiveTicks > 0) {
            this.cannotEnterHiveTicks--;
        }
        if (this.angerTime > 0 && --this.angerTime == 0) {
            this.angryAt = null;
        }
    }

    public void method_21807(int ticks) {
        this.cannotEnterHiveTicks = ticks;
    }

    public void method_29514(int angerTime) {
        this.angerTime = angerTime;
    }

    public void method_29513(UUID angryAt) {
        this.angryAt = angryAt;
    }

    public UUID method_29508() {
        return this.angryAt;
    }

    /** A new bee of the same entity type. */
    public class_4466 method_21771(class_3218 world, class_1296 mate) {
        class_1297 child = this.method_5864().method_5883(world);
        return child instanceof class_4466 bee ? bee : null;
    }

    @Override
    public class_1296 method_5613(class_3218 world, class_1296 mate) {
        return this.method_21771(world, mate);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Only the anger and hive-entry timers are saved; the game's bee also writes nectar, sting
        // and pollination state and its hive and flower positions.
        nbt.method_10569("AngerTime", this.angerTime);
        if (this.angryAt != null) {
            nbt.method_25927("AngryAt", this.angryAt);
        }
        nbt.method_10569("CannotEnterHiveTicks", this.cannotEnterHiveTicks);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.angerTime = nbt.method_10550("AngerTime");
        this.angryAt = nbt.method_25928("AngryAt") ? nbt.method_25926("AngryAt") : null;
        this.cannotEnterHiveTicks = nbt.method_10550("CannotEnterHiveTicks");
    }
}
