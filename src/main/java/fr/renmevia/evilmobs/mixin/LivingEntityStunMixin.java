/*
 * Freezes a living entity while it is stunned, meaning it has ASLEEP or a slowness effect with
 * amplifier 250 or more: movement input is zeroed and horizontal velocity is dropped each tick. A
 * sleeping entity is also held in the SLEEPING pose with a yaw snapped to a horizontal direction.
 * That direction is captured once, shared by the tick code and getSleepingDirection, and latched
 * by wasAsleep until a tick runs without the effect.
 */
package fr.renmevia.evilmobs.mixin;

import fr.renmevia.evilmobs.effect.ModStatusEffects;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_4050;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityStunMixin {
    @Unique
    private boolean evilmobs$wasAsleep;

    @Unique
    private float evilmobs$fixedSleepYaw;

    @Unique
    private class_2350 evilmobs$fixedSleepDirection = class_2350.field_11043;

    /**
     * The zero vector replaces the input, so travel still runs physics such as gravity but with no
     * steering from the entity.
     */
    @ModifyVariable(method = "travel", at = @At("HEAD"), argsOnly = true)
    private class_243 evilmobs$cancelTravelWhileStunned(class_243 movementInput) {
        return evilmobs$isStunned() ? class_243.field_1353 : movementInput;
    }

    @Inject(method = "tickMovement", at = @At("HEAD"))
    private void evilmobs$cancelHorizontalVelocityWhileStunned(CallbackInfo ci) {
        if (!evilmobs$isStunned()) {
            return;
        }

        class_1309 self = (class_1309) (Object) this;
        class_243 velocity = self.method_18798();
        self.method_5728(false);
        // Only downward speed survives, so the entity can still fall but cannot rise or slide. For
        // example, velocity (0.3, 0.42, -0.1) becomes (0, 0, 0), and (0.3, -0.5, 0) becomes (0,
        // -0.5, 0).
        self.method_18800(0.0D, Math.min(velocity.field_1351, 0.0D), 0.0D);
    }

    /**
     * Running at the tail lets the forced pose and rotation override whatever tickMovement set
     * this tick.
     */
    @Inject(method = "tickMovement", at = @At("TAIL"))
    private void evilmobs$stabilizeGroundSleepPose(CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        if (!self.method_6059(ModStatusEffects.ASLEEP)) {
            evilmobs$wasAsleep = false;
            return;
        }

        evilmobs$captureSleepRotation(self);
        // On force à chaque tick la pose SLEEPING et une rotation fixe, pour que le modèle
        // ne reconstruise pas une pose ou une orientation différente.
        self.method_18380(class_4050.field_18078);
        // Current and previous yaw, pitch, body yaw and head yaw all get the same value, so
        // interpolation between ticks has nothing to blend and the body does not swing.
        self.method_36456(evilmobs$fixedSleepYaw);
        self.field_5982 = evilmobs$fixedSleepYaw;
        self.method_36457(0.0F);
        self.field_6004 = 0.0F;
        self.method_5636(evilmobs$fixedSleepYaw);
        self.field_6220 = evilmobs$fixedSleepYaw;
        self.method_5847(evilmobs$fixedSleepYaw);
        self.field_6259 = evilmobs$fixedSleepYaw;
    }

    /**
     * While ASLEEP, the wakeUp body is skipped entirely. Any caller of wakeUp therefore leaves the
     * entity asleep until the effect is gone.
     */
    @Inject(method = "wakeUp", at = @At("HEAD"), cancellable = true)
    private void evilmobs$preventVanillaWakeUpWhileAsleep(CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        if (self.method_6059(ModStatusEffects.ASLEEP)) {
            ci.cancel();
        }
    }

    /**
     * This overrides the vanilla result after it is computed. Capturing here too fixes the
     * direction even if it is queried before the first tick-tail capture.
     */
    @Inject(method = "getSleepingDirection", at = @At("RETURN"), cancellable = true)
    private void evilmobs$provideGroundSleepingDirection(CallbackInfoReturnable<class_2350> cir) {
        class_1309 self = (class_1309) (Object) this;
        if (!self.method_6059(ModStatusEffects.ASLEEP)) {
            return;
        }

        evilmobs$captureSleepRotation(self);
        cir.setReturnValue(evilmobs$fixedSleepDirection);
    }

    @Unique
    private void evilmobs$captureSleepRotation(class_1309 self) {
        // Only the first call per sleep snaps the yaw. For example, yaw 100 snaps to west, whose
        // rotation of 90 becomes the fixed yaw, and later turns while asleep do not change it.
        if (evilmobs$wasAsleep) {
            return;
        }

        evilmobs$fixedSleepDirection = class_2350.method_10150(self.method_36454());
        evilmobs$fixedSleepYaw = evilmobs$fixedSleepDirection.method_10144();
        evilmobs$wasAsleep = true;
    }

    @Unique
    private boolean evilmobs$isStunned() {
        class_1309 self = (class_1309) (Object) this;

        if (self.method_6059(ModStatusEffects.ASLEEP)) {
            return true;
        }

        // With no slowness effect the entity is not stunned. With slowness, amplifier 249 leaves
        // it mobile, while 250 freezes it.
        class_1293 slowness = self.method_6112(class_1294.field_5909);
        return slowness != null && slowness.method_5578() >= 250;
    }
}
