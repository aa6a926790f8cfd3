/*
 * Draws a lightning rod block stuck in the lightning rod zombie's head, picking one of eight
 * placements from getHeadRodVariant(). Five parallel arrays hold the per-variant x and z offset,
 * embed depth, tilt and azimuth, and one index reads all of them, so they must stay the same
 * length. On each frame the transform follows the head part of the context model, applies the
 * chosen placement, and then hands the fixed ROD state to the class_776 given at construction.
 */
package fr.renmevia.evilmobs.client.render;

import fr.renmevia.evilmobs.entity.LightningRodZombieEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2246;
import net.minecraft.class_2318;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_623;
import net.minecraft.class_776;
import net.minecraft.class_7833;

@Environment(EnvType.CLIENT)
public final class LightningRodHeadFeatureRenderer extends class_3887<LightningRodZombieEntity, class_623<LightningRodZombieEntity>> {
    private static final class_2680 ROD = class_2246.field_27171.method_9564().method_11657(class_2318.field_10927, class_2350.field_11036);
    // Per-variant placement of the rod stuck in the head
    private static final float[] OFFSET_X = {-0.145f, 0.145f, -0.145f, 0.145f, -0.165f, 0.165f, 0.0f, 0.0f};
    private static final float[] OFFSET_Z = {-0.145f, -0.145f, 0.145f, 0.145f, 0.0f, 0.0f, -0.170f, 0.170f};
    private static final float[] EMBED_Y = {-0.305f, -0.285f, -0.325f, -0.295f, -0.315f, -0.275f, -0.300f, -0.335f};
    private static final float[] TILT = {10.0f, 22.0f, 35.0f, 48.0f, 55.0f, 30.0f, 42.0f, 18.0f};
    private static final float[] AZIMUTH = {0.0f, 48.0f, 95.0f, 142.0f, 188.0f, 228.0f, 278.0f, 325.0f};
    private static final float ROD_SCALE = 0.66f;
    /**
     * Supplied by the owning renderer from its context and used only to draw ROD.
     */
    private final class_776 blockRenderManager;

    public LightningRodHeadFeatureRenderer(class_3883<LightningRodZombieEntity, class_623<LightningRodZombieEntity>> context, class_776 blockRenderManager) {
        super(context);
        this.blockRenderManager = blockRenderManager;
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, LightningRodZombieEntity zombie, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        // floorMod keeps the index in 0..7 even for negative or oversized variants: -1 maps to 7
        // and 9 maps to 1. OFFSET_X.length sets that range for all five arrays.
        int variant = Math.floorMod(zombie.getHeadRodVariant(), OFFSET_X.length);

        matrices.method_22903();
        // Baby zombies have a scaled-down head
        if (zombie.method_6109()) {
            // The baby adjustment runs before the head transform. The second 1.0 lift therefore
            // happens inside the 0.75 scale and moves the rod by 0.75.
            matrices.method_22904(0.0, 0.03125, 0.0);
            matrices.method_22905(0.75f, 0.75f, 0.75f);
            matrices.method_22904(0.0, 1.0, 0.0);
        }

        // Follow the head, then tilt the rod and center the block on its base
        this.method_17165().method_2838().method_22703(matrices);
        matrices.method_46416(OFFSET_X[variant], EMBED_Y[variant], OFFSET_Z[variant]);
        // Rotations stack in this order: azimuth, then tilt in the already turned frame, then the
        // 180 degree turn. Reordering them changes where the rod points.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(AZIMUTH[variant]));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(TILT[variant]));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(180.0f));
        matrices.method_22905(ROD_SCALE, ROD_SCALE, ROD_SCALE);
        // A block model spans 0..1 on each axis, so shifting by -0.5 on x and z centers it on the
        // embed point. Because this comes after ROD_SCALE, the shift is 0.33 in the head's units.
        matrices.method_22904(-0.5, 0.0, -0.5);
        this.blockRenderManager.method_3353(ROD, matrices, vertexConsumers, light, class_4608.field_21444);
        matrices.method_22909();
    }
}
