// Stand-in for the game's BipedEntityModel (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.List;

/** A humanoid: head with a hat layer, body, two arms and two legs, all children of the root. */
public class class_572<T extends class_1309> extends class_4592<T> implements class_3881, class_3882 {
    private static final float DEGREES_TO_RADIANS = (float) (Math.PI / 180.0);

    public final class_630 field_3398;
    public final class_630 field_3394;
    public final class_630 field_3391;
    public final class_630 field_3401;
    public final class_630 field_27433;
    public final class_630 field_3392;
    public final class_630 field_3397;

    public class_572(class_630 root) {
        this.field_3398 = root.method_32086("head");
        this.field_3394 = root.method_32086("hat");
        this.field_3391 = root.method_32086("body");
        this.field_3401 = root.method_32086("right_arm");
        this.field_27433 = root.method_32086("left_arm");
        this.field_3392 = root.method_32086("right_leg");
        this.field_3397 = root.method_32086("left_leg");
    }

    /**
     * getModelData: the humanoid layout. Blocks stand 24 model units tall: legs from 12 down to 24,
     * body and arms above them, head on top. pivotOffsetY shifts every pivot down.
     */
    public static class_5609 method_32011(class_5605 dilation, float pivotOffsetY) {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0)
                .method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, dilation),
                class_5603.method_32090(0.0F, pivotOffsetY, 0.0F));
        root.method_32117("hat", class_5606.method_32108().method_32101(32, 0)
                .method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, dilation.method_32094(0.5F)),
                class_5603.method_32090(0.0F, pivotOffsetY, 0.0F));
        root.method_32117("body", class_5606.method_32108().method_32101(16, 16)
                .method_32098(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, dilation),
                class_5603.method_32090(0.0F, pivotOffsetY, 0.0F));
        root.method_32117("right_arm", class_5606.method_32108().method_32101(40, 16)
                .method_32098(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, dilation),
                class_5603.method_32090(-5.0F, 2.0F + pivotOffsetY, 0.0F));
        root.method_32117("left_arm", class_5606.method_32108().method_32101(40, 16).method_32096()
                .method_32098(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, dilation),
                class_5603.method_32090(5.0F, 2.0F + pivotOffsetY, 0.0F));
        root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 16)
                .method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, dilation),
                class_5603.method_32090(-2.0F, 12.0F + pivotOffsetY, 0.0F));
        root.method_32117("left_leg", class_5606.method_32108().method_32101(0, 16).method_32096()
                .method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, dilation),
                class_5603.method_32090(2.0F, 12.0F + pivotOffsetY, 0.0F));
        return data;
    }

    @Override
    protected Iterable<class_630> method_22946() {
        return List.of(field_3398);
    }

    @Override
    protected Iterable<class_630> method_22948() {
        return List.of(field_3391, field_3401, field_27433, field_3392, field_3397, field_3394);
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw,
            float headPitch) {
        method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
    }

    /**
     * setAngles for a humanoid: starts from the baked pose, turns the head to the look angles
     * (degrees) and swings arms and legs against each other with the walk.
     */
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw,
            float headPitch) {
        for (class_630 part : List.of(field_3398, field_3394, field_3391, field_3401, field_27433, field_3392,
                field_3397)) {
            part.method_41923();
        }
        field_3398.field_3675 = headYaw * DEGREES_TO_RADIANS;
        field_3398.field_3654 = headPitch * DEGREES_TO_RADIANS;
        float swing = (float) Math.cos(limbAngle * 0.6F) * limbDistance;
        field_3401.field_3654 = swing;
        field_27433.field_3654 = -swing;
        field_3392.field_3654 = -swing * 1.2F;
        field_3397.field_3654 = swing * 1.2F;
        field_3394.method_17138(field_3398);
    }

    /** setArmAngle: moves the stack onto the chosen arm. */
    @Override
    public void method_2803(class_1306 arm, class_4587 matrices) {
        (arm == class_1306.field_6183 ? field_3401 : field_27433).method_22703(matrices);
    }

    /** getHead */
    public class_630 method_2838() {
        return field_3398;
    }
}
