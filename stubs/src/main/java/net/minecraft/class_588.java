// Stand-in for the game's PhantomEntityModel (host), written for this mod's calls; not the real class.
package net.minecraft;

/** A flat flyer: body with head, two two-piece wings and a two-piece tail. */
public class class_588<T extends class_1593> extends class_5597<T> {
    private final class_630 root;
    private final class_630 leftWingBase;
    private final class_630 leftWingTip;
    private final class_630 rightWingBase;
    private final class_630 rightWingTip;
    private final class_630 tailBase;
    private final class_630 tailTip;

    public class_588(class_630 root) {
        this.root = root;
        class_630 body = root.method_32086("body");
        this.leftWingBase = body.method_32086("left_wing_base");
        this.leftWingTip = leftWingBase.method_32086("left_wing_tip");
        this.rightWingBase = body.method_32086("right_wing_base");
        this.rightWingTip = rightWingBase.method_32086("right_wing_tip");
        this.tailBase = body.method_32086("tail_base");
        this.tailTip = tailBase.method_32086("tail_tip");
    }

    /** getTexturedModelData */
    public static class_5607 method_32024() {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        class_5610 body = root.method_32117("body", class_5606.method_32108().method_32101(0, 8)
                .method_32097(-3.0F, -2.0F, -8.0F, 6.0F, 3.0F, 9.0F), class_5603.method_32090(0.0F, 0.0F, 0.0F));
        body.method_32117("head", class_5606.method_32108().method_32101(0, 0)
                .method_32097(-4.0F, -2.0F, -5.0F, 8.0F, 3.0F, 5.0F), class_5603.method_32090(0.0F, 1.0F, -7.0F));
        class_5610 leftBase = body.method_32117("left_wing_base", class_5606.method_32108().method_32101(24, 0)
                .method_32097(0.0F, 0.0F, 0.0F, 6.0F, 2.0F, 9.0F), class_5603.method_32090(3.0F, -2.0F, -8.0F));
        leftBase.method_32117("left_wing_tip", class_5606.method_32108().method_32101(16, 24)
                .method_32097(0.0F, 0.0F, 0.0F, 12.0F, 1.0F, 9.0F), class_5603.method_32090(6.0F, 0.0F, 0.0F));
        class_5610 rightBase = body.method_32117("right_wing_base", class_5606.method_32108().method_32101(24, 0)
                .method_32096().method_32097(-6.0F, 0.0F, 0.0F, 6.0F, 2.0F, 9.0F),
                class_5603.method_32090(-3.0F, -2.0F, -8.0F));
        rightBase.method_32117("right_wing_tip", class_5606.method_32108().method_32101(16, 24).method_32096()
                .method_32097(-12.0F, 0.0F, 0.0F, 12.0F, 1.0F, 9.0F), class_5603.method_32090(-6.0F, 0.0F, 0.0F));
        class_5610 tailBase = body.method_32117("tail_base", class_5606.method_32108().method_32101(3, 20)
                .method_32097(-2.0F, 0.0F, 0.0F, 3.0F, 2.0F, 6.0F), class_5603.method_32090(0.0F, -2.0F, 1.0F));
        tailBase.method_32117("tail_tip", class_5606.method_32108().method_32101(4, 29)
                .method_32097(-1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 6.0F), class_5603.method_32090(0.0F, 0.5F, 6.0F));
        return class_5607.method_32110(data, 64, 64);
    }

    @Override
    public class_630 method_32008() {
        return root;
    }

    /** Flaps the wings and waves the tail with the animation clock. */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw,
            float headPitch) {
        // The entity argument is ignored, so every phantom flaps in step on the shared animation
        // clock; the game's PhantomEntityModel adds each phantom's own wing-flap tick offset to
        // the animation progress before taking the cosine.
        float flap = animationProgress * 0.25F;
        float wing = (float) Math.cos(flap) * 0.4F;
        leftWingBase.field_3674 = wing;
        leftWingTip.field_3674 = wing;
        rightWingBase.field_3674 = -wing;
        rightWingTip.field_3674 = -wing;
        float tail = (float) Math.cos(flap * 2.0F) * 0.08F;
        tailBase.field_3654 = -0.1F + tail;
        tailTip.field_3654 = tail;
    }
}
