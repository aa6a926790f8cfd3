// Stand-in for the game's BeeEntityModel (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.List;

/** A bee: everything hangs from "bone"; body with stinger and antennae, wings and three leg pairs. */
public class class_4495<T extends class_4466> extends class_4592<T> {
    private final class_630 bone;
    private final class_630 rightWing;
    private final class_630 leftWing;

    public class_4495(class_630 root) {
        this.bone = root.method_32086("bone");
        class_630 body = bone.method_32086("body");
        body.method_32086("stinger");
        body.method_32086("left_antenna");
        body.method_32086("right_antenna");
        this.rightWing = bone.method_32086("right_wing");
        this.leftWing = bone.method_32086("left_wing");
        bone.method_32086("front_legs");
        bone.method_32086("middle_legs");
        bone.method_32086("back_legs");
    }

    /** The bee layout on a 64 by 64 sheet. */
    static class_5607 texturedModelData() {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        class_5610 bone = root.method_32117("bone", class_5606.method_32108(), class_5603.method_32090(0.0F, 19.0F, 0.0F));
        class_5610 body = bone.method_32117("body", class_5606.method_32108().method_32101(0, 0)
                .method_32097(-3.5F, -4.0F, -5.0F, 7.0F, 7.0F, 10.0F), class_5603.field_27701);
        body.method_32117("stinger", class_5606.method_32108().method_32101(26, 7)
                .method_32097(0.0F, -1.0F, 5.0F, 0.0F, 1.0F, 2.0F), class_5603.field_27701);
        body.method_32117("left_antenna", class_5606.method_32108().method_32101(2, 0)
                .method_32097(1.5F, -2.0F, -3.0F, 1.0F, 2.0F, 3.0F), class_5603.method_32090(0.0F, -2.0F, -5.0F));
        body.method_32117("right_antenna", class_5606.method_32108().method_32101(2, 3)
                .method_32097(-2.5F, -2.0F, -3.0F, 1.0F, 2.0F, 3.0F), class_5603.method_32090(0.0F, -2.0F, -5.0F));
        bone.method_32117("right_wing", class_5606.method_32108().method_32101(0, 18)
                .method_32097(-9.0F, 0.0F, 0.0F, 9.0F, 0.0F, 6.0F), class_5603.method_32090(-1.5F, -4.0F, -3.0F));
        bone.method_32117("left_wing", class_5606.method_32108().method_32101(0, 18).method_32096()
                .method_32097(0.0F, 0.0F, 0.0F, 9.0F, 0.0F, 6.0F), class_5603.method_32090(1.5F, -4.0F, -3.0F));
        bone.method_32117("front_legs", class_5606.method_32108().method_32101(26, 1)
                .method_32097(-5.0F, 0.0F, 0.0F, 7.0F, 2.0F, 0.0F), class_5603.method_32090(1.5F, 3.0F, -2.0F));
        bone.method_32117("middle_legs", class_5606.method_32108().method_32101(26, 3)
                .method_32097(-5.0F, 0.0F, 0.0F, 7.0F, 2.0F, 0.0F), class_5603.method_32090(1.5F, 3.0F, 0.0F));
        bone.method_32117("back_legs", class_5606.method_32108().method_32101(26, 5)
                .method_32097(-5.0F, 0.0F, 0.0F, 7.0F, 2.0F, 0.0F), class_5603.method_32090(1.5F, 3.0F, 2.0F));
        return class_5607.method_32110(data, 64, 64);
    }

    @Override
    protected Iterable<class_630> method_22946() {
        return List.of();
    }

    @Override
    protected Iterable<class_630> method_22948() {
        return List.of(bone);
    }

    /** Beats the wings with the animation clock. */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw,
            float headPitch) {
        // Only the wings move here, following a cosine of the animation clock; the game's bee also
        // moves its legs, antennae and body, and hides the stinger once it has stung.
        float beat = (float) Math.cos(animationProgress * 2.0F) * 0.6F;
        rightWing.field_3674 = beat;
        leftWing.field_3674 = -beat;
    }
}
