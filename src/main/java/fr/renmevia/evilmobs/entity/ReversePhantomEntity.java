package fr.renmevia.evilmobs.entity;

import fr.renmevia.evilmobs.config.ModConfig;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1593;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Phantom that comes after three nights of sleep. It breathes fire at its living target while the
 * target is in range and in sight; the flag is tracked so the client renderer can tilt the head.
 */
public final class ReversePhantomEntity extends class_1593 {
    private static final class_2940<Boolean> BREATHING_FIRE = class_2945.method_12791(ReversePhantomEntity.class, class_2943.field_13323);

    /**
     * The breath reaches 10 blocks (compared squared) and lands once every 10 ticks, so a target
     * that stays in it takes 2.0 damage and 4 seconds of burning twice a second.
     */
    private static final double BREATH_RANGE_SQUARED = 10.0 * 10.0;
    private static final int BREATH_INTERVAL_TICKS = 10;
    private static final float BREATH_DAMAGE = 2.0F;
    private static final float BREATH_BURN_SECONDS = 4.0F;

    public ReversePhantomEntity(class_1299<? extends ReversePhantomEntity> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 createReversePhantomAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 24.0)
                .method_26868(class_5134.field_23721, 4.0)
                .method_26868(class_5134.field_23717, 64.0);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(BREATHING_FIRE, false);
    }

    public boolean isBreathingFire() {
        return this.field_6011.method_12789(BREATHING_FIRE);
    }

    private void setBreathingFire(boolean breathing) {
        this.field_6011.method_12778(BREATHING_FIRE, breathing);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().field_9236) {
            return;
        }

        ModTargeting.clearInvalidCreativeTarget(this);
        class_1309 target = this.method_5968();
        boolean breathing = target != null
                && target.method_5805()
                && this.method_5858(target) <= BREATH_RANGE_SQUARED
                && this.method_6057(target);
        this.setBreathingFire(breathing);
        if (breathing && this.field_6012 % BREATH_INTERVAL_TICKS == 0) {
            this.breatheOn(target);
        }
    }

    private void breatheOn(class_1309 target) {
        target.method_5639(BREATH_BURN_SECONDS);
        target.method_5643(this.method_48923().method_48812(this), BREATH_DAMAGE);
        // Blocks catch fire only when the config allows it, and only where the breath lands on air.
        if (ModConfig.isReversePhantomFireSpreadEnabled()) {
            class_2338 pos = target.method_24515();
            if (this.method_37908().method_8320(pos).method_26215()) {
                this.method_37908().method_8652(pos, class_2246.field_10036.method_9564(), 3);
            }
        }
    }
}
