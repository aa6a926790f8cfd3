/*
 * Pins the client camera while the viewed living entity has the ASLEEP effect and the view is
 * first person. After each camera update, it moves the camera to a fixed point just above the
 * entity's feet and points it straight up. The point is captured once per sleeping entity and kept
 * in per-camera fields, so the view does not follow the body while it sleeps. Switching to third
 * person or losing the effect clears the anchor.
 */
package fr.renmevia.evilmobs.mixin;

import fr.renmevia.evilmobs.effect.ModStatusEffects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1922;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_4184.class)
public abstract class CameraSleepMixin {
    /**
     * Both the readable name and the intermediary name are listed with remapping off, so the
     * shadow binds to whichever name the runtime camera class has.
     */
    @Shadow(aliases = "method_19327", remap = false)
    protected abstract void setPos(double x, double y, double z);

    @Shadow(aliases = "method_19325", remap = false)
    protected abstract void setRotation(float yaw, float pitch);

    @Unique
    private class_1297 evilmobs$anchoredEntity;

    @Unique
    private double evilmobs$anchorX;

    @Unique
    private double evilmobs$anchorY;

    @Unique
    private double evilmobs$anchorZ;

    /**
     * Both target signatures are listed for the same reason. With require = 0, the game still
     * starts if neither matches; the camera is then simply never pinned.
     */
    @Inject(
            method = {
                    "update(Lnet/minecraft/world/BlockView;Lnet/minecraft/entity/Entity;ZZF)V",
                    "method_19321(Lnet/minecraft/class_1922;Lnet/minecraft/class_1297;ZZF)V"
            },
            at = @At("TAIL"),
            remap = false,
            require = 0
    )
    private void evilmobs$useFixedGroundSleepingCamera(
            class_1922 area,
            class_1297 focusedEntity,
            boolean thirdPerson,
            boolean inverseView,
            float tickDelta,
            CallbackInfo ci
    ) {
        // Après Camera.update, on fixe la caméra au sol, tournée vers le haut, tant que l’entité suivie
        // en première personne est endormie. L’ancre est recalculée si l’entité suivie change.
        boolean asleep = focusedEntity instanceof class_1309 living
                && living.method_6059(ModStatusEffects.ASLEEP);
        // Clearing the anchor here means the next first-person sleep takes a fresh position
        // instead of reusing an old one.
        if (thirdPerson || !asleep) {
            evilmobs$anchoredEntity = null;
            return;
        }

        // This is an identity check, so a different or freshly cleared focus recaptures the
        // anchor. For example, feet at y = 64.0 give an anchor at y = 64.36, which stays put until
        // the anchor is cleared.
        if (evilmobs$anchoredEntity != focusedEntity) {
            evilmobs$anchoredEntity = focusedEntity;
            evilmobs$anchorX = focusedEntity.method_23317();
            evilmobs$anchorY = focusedEntity.method_23318() + 0.36D;
            evilmobs$anchorZ = focusedEntity.method_23321();
        }

        this.setPos(evilmobs$anchorX, evilmobs$anchorY, evilmobs$anchorZ);
        // Yaw 0 with pitch -90 aims the view straight up. Because this runs at the tail, it
        // overwrites the position and angle vanilla computed for this frame.
        this.setRotation(0.0F, -90.0F);
    }
}
