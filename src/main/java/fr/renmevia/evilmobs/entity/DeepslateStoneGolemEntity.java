/*
 * A deeper stone golem variant with heavier stats that may only spawn naturally at or below y 0,
 * in enclosed space. canDeepslateStoneGolemSpawn combines the height limit, a sky check and a
 * two-block air column over a solid floor with the standard hostile darkness rule.
 */
package fr.renmevia.evilmobs.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

public final class DeepslateStoneGolemEntity extends StoneGolemEntity {
    /**
     * The limit is inclusive: y 0 passes and y 1 fails.
     */
    public static final int MAX_NATURAL_SPAWN_Y = 0;

    public DeepslateStoneGolemEntity(class_1299<? extends DeepslateStoneGolemEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 12;
    }

    public static class_5132.class_5133 createDeepslateStoneGolemAttributes() {
        // Health 72, speed 0.18, damage 7.5, armor 13, follow range 28 and knockback resistance
        // 0.9 are set on top of the hostile defaults.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 72.0D)
                .method_26868(class_5134.field_23719, 0.18D)
                .method_26868(class_5134.field_23721, 7.5D)
                .method_26868(class_5134.field_23724, 13.0D)
                .method_26868(class_5134.field_23717, 28.0D)
                .method_26868(class_5134.field_23718, 0.9D);
    }

    public static boolean canDeepslateStoneGolemSpawn(
            class_1299<DeepslateStoneGolemEntity> type,
            class_5425 world,
            class_3730 spawnReason,
            class_2338 pos,
            class_5819 random
    ) {
        // For example, y -20 under a ceiling, with air at pos and one block above and a solid
        // block below, passes the block checks but still needs the hostile darkness check.
        return pos.method_10264() <= MAX_NATURAL_SPAWN_Y
                && !world.method_8311(pos)
                && world.method_8320(pos).method_26215()
                && world.method_8320(pos.method_10084()).method_26215()
                && world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074())
                && class_1588.method_20680(type, world, spawnReason, pos, random);
    }
}
