// Stand-in for the game's SpiderEntityModel (host), written for this mod's calls; not the real class.
package net.minecraft;

/** A head, a two-piece body and eight legs splayed out to the sides. */
public class class_611<T extends class_1297> extends class_5597<T> {
    private static final String[] LEGS = {
        "right_hind_leg", "left_hind_leg", "right_middle_hind_leg", "left_middle_hind_leg",
        "right_middle_front_leg", "left_middle_front_leg", "right_front_leg", "left_front_leg"
    };

    private final class_630 root;
    private final class_630 head;
    private final class_630[] legs = new class_630[LEGS.length];

    public class_611(class_630 root) {
        this.root = root;
        this.head = root.method_32086("head");
        for (int i = 0; i < LEGS.length; i++) {
            legs[i] = root.method_32086(LEGS[i]);
        }
    }

    /** The spider layout on a 64 by 32 sheet. */
    static class_5607 texturedModelData() {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        root.method_32117("head", class_5606.method_32108().method_32101(32, 4)
                .method_32097(-4.0F, -4.0F, -8.0F, 8.0F, 8.0F, 8.0F), class_5603.method_32090(0.0F, 15.0F, -3.0F));
        root.method_32117("body0", class_5606.method_32108().method_32101(0, 0)
                .method_32097(-3.0F, -3.0F, -3.0F, 6.0F, 6.0F, 6.0F), class_5603.method_32090(0.0F, 15.0F, 0.0F));
        root.method_32117("body1", class_5606.method_32108().method_32101(0, 12)
                .method_32097(-5.0F, -4.0F, -6.0F, 10.0F, 8.0F, 12.0F), class_5603.method_32090(0.0F, 15.0F, 9.0F));
        for (int i = 0; i < LEGS.length; i++) {
            boolean right = i % 2 == 0;
            // Pairs from back (index 0) to front (index 3), fanned out by yaw.
            int pair = i / 2;
            float z = 2.0F - pair;
            float yaw = (pair - 1.5F) * 0.4F * (right ? 1.0F : -1.0F);
            float roll = right ? -0.7F : 0.7F;
            class_5606 leg = class_5606.method_32108().method_32101(18, 0);
            if (right) {
                leg.method_32097(-15.0F, -1.0F, -1.0F, 16.0F, 2.0F, 2.0F);
            } else {
                leg.method_32096().method_32097(-1.0F, -1.0F, -1.0F, 16.0F, 2.0F, 2.0F);
            }
            root.method_32117(LEGS[i], leg, class_5603.method_32091(right ? -4.0F : 4.0F, 15.0F, z, 0.0F, yaw, roll));
        }
        return class_5607.method_32110(data, 64, 32);
    }

    @Override
    public class_630 method_32008() {
        return root;
    }

    /** Turns the head to the look angles and paddles the legs with the walk. */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw,
            float headPitch) {
        head.field_3675 = headYaw * (float) (Math.PI / 180.0);
        head.field_3654 = headPitch * (float) (Math.PI / 180.0);
        for (int i = 0; i < legs.length; i++) {
            legs[i].method_41923();
            float phase = (i / 2 + i % 2) % 2 == 0 ? 0.0F : (float) Math.PI;
            legs[i].field_3675 += (float) Math.cos(limbAngle * 1.3F + phase) * 0.4F * limbDistance;
        }
    }
}
