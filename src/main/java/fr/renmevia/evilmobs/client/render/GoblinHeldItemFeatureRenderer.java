/*
 * Places a goblin's held item in its hand by overriding class_989's per-item draw. The matrix
 * stack is first moved onto the arm through the context GoblinModel's method_2803. It is then
 * shifted to a palm point, chosen by whether the stack matches field_8626, field_8399 or neither,
 * and turned by two fixed rotations. A per-item branch adds a small tilt, a fine offset and a
 * uniform scale before heldItemRenderer draws the stack. All of this sits between one push and one
 * pop, so no transform reaches the next item drawn.
 */
package fr.renmevia.evilmobs.client.render;

import fr.renmevia.evilmobs.client.model.GoblinModel;
import fr.renmevia.evilmobs.entity.GoblinEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3489;
import net.minecraft.class_3883;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_759;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_989;

@Environment(EnvType.CLIENT)
public final class GoblinHeldItemFeatureRenderer extends class_989<GoblinEntity, GoblinModel> {
    /**
     * Passed to super and also kept here; method_4192 draws through this reference.
     */
    private final class_759 heldItemRenderer;

    public GoblinHeldItemFeatureRenderer(class_3883<GoblinEntity, GoblinModel> context,
            class_759 heldItemRenderer) {
        super(context, heldItemRenderer);
        this.heldItemRenderer = heldItemRenderer;
    }

    @Override
    protected void method_4192(class_1309 entity, class_1799 stack, class_811 transformationMode, class_1306 arm,
            class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        this.method_17165().method_2803(arm, matrices);
        boolean tnt = stack.method_31574(class_1802.field_8626);
        boolean crossbow = stack.method_31574(class_1802.field_8399);
        // Palm values are in sixteenths. For arm field_6183, X is -0.03875; for the other arm it
        // is +0.03875.
        double palmX = arm == class_1306.field_6183 ? -(0.62 / 16.0) : 0.62 / 16.0;
        // With the tnt flag, Y and Z are (0.405, 0.01125); with the crossbow flag, (0.39875,
        // 0.003125); for anything else, (0.42, 0.034375).
        double palmY = (tnt ? 6.48 : crossbow ? 6.38 : 6.72) / 16.0;
        double palmZ = (tnt ? 0.18 : crossbow ? 0.05 : 0.55) / 16.0;
        matrices.method_22904(palmX, palmY, palmZ);
        // These rotations follow the palm translation, so the palm point is measured in the arm's
        // frame while the offsets below are measured in the rotated frame.
        matrices.method_22907(class_7833.field_40714.rotationDegrees(-90.0F));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F));

        // All offsets start at zero, so any branch that sets only X and Z leaves Y at 0.
        double offsetX = 0.0;
        double offsetY = 0.0;
        double offsetZ = 0.0;
        float scale;
        // The first match wins, and the item checks come before the two tag checks. An item that
        // is also in field_42611 or field_42612 therefore takes its item branch. Where a
        // field_40718 tilt is given, it is 1, 4, 8 or 6 degrees.
        if (stack.method_31574(class_1802.field_8399)) {
            scale = 0.62F;
            offsetX = 0.0;
            offsetY = -0.02;
            offsetZ = 0.012;
            matrices.method_22907(class_7833.field_40718.rotationDegrees(1.0F));
        } else if (stack.method_31574(class_1802.field_8102)) {
            scale = 0.64F;
            // X offsets mirror by arm, as palmX does; the crossbow and field_8626 branches keep X
            // at 0.
            offsetX = arm == class_1306.field_6183 ? -0.02 : 0.02;
            offsetY = -0.008;
            offsetZ = 0.03;
            matrices.method_22907(class_7833.field_40718.rotationDegrees(4.0F));
        } else if (stack.method_31574(class_1802.field_8547)) {
            scale = 0.66F;
            offsetX = arm == class_1306.field_6183 ? -0.015 : 0.015;
            offsetZ = 0.025;
        } else if (stack.method_31574(class_1802.field_49814)) {
            scale = 0.68F;
            offsetX = arm == class_1306.field_6183 ? -0.015 : 0.015;
            offsetZ = 0.025;
        } else if (stack.method_31574(class_1802.field_8626)) {
            scale = 0.60F;
            offsetX = 0;
            offsetY = -0.026;
            offsetZ = 0.028;
        } else if (stack.method_31573(class_3489.field_42611)) {
            scale = 0.82F;
            offsetX = arm == class_1306.field_6183 ? -0.02 : 0.02;
            offsetY = 0.012;
            offsetZ = 0.03;
            matrices.method_22907(class_7833.field_40718.rotationDegrees(8.0F));
        } else if (stack.method_31573(class_3489.field_42612)) {
            scale = 0.76F;
            offsetX = arm == class_1306.field_6183 ? -0.018 : 0.018;
            offsetY = 0.005;
            offsetZ = 0.03;
            matrices.method_22907(class_7833.field_40718.rotationDegrees(6.0F));
        } else {
            scale = 0.66F;
            offsetX = arm == class_1306.field_6183 ? -0.015 : 0.015;
            offsetZ = 0.025;
        }

        matrices.method_22904(offsetX, offsetY, offsetZ);
        // The scale comes after the offset translation, so it shrinks only the drawn item and not
        // the offset.
        matrices.method_22905(scale, scale, scale);
        // The boolean argument is true only when arm is field_6182.
        this.heldItemRenderer.method_3233(entity, stack, transformationMode, arm == class_1306.field_6182,
                matrices, vertexConsumers, light);
        matrices.method_22909();
    }
}
