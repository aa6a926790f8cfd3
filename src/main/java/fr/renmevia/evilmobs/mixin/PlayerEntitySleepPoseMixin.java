/*
 * Keeps an ASLEEP player in the SLEEPING pose by setting that pose at the start of the player's
 * pose update and cancelling the rest. This way the usual standing, crouching or swimming choice
 * cannot replace it.
 */
package fr.renmevia.evilmobs.mixin;

import fr.renmevia.evilmobs.effect.ModStatusEffects;

import net.minecraft.class_1657;
import net.minecraft.class_4050;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerEntitySleepPoseMixin {
    @Inject(method = "updatePose", at = @At("HEAD"), cancellable = true)
    private void evilmobs$lockAsleepPose(CallbackInfo ci) {
        class_1657 self = (class_1657) (Object) this;
        if (!self.method_6059(ModStatusEffects.ASLEEP)) {
            return;
        }

        self.method_18380(class_4050.field_18078);
        // Without the cancel, the rest of the update would choose its own pose in this same call.
        ci.cancel();
    }
}
