/*
 * Registers three status effects, drowsiness, asleep and bleeding, in a registry while this class
 * is being initialized, and keeps the returned holders in static fields. Each effect decides in
 * method_5552 whether it acts on a given tick and does its work in method_5572. Drowsiness acts
 * only at its end and hands the entity to SporeEffectManager to queue sleep, asleep enforces sleep
 * through the same manager on every tick and again from a second hook, and bleeding deals damage
 * at fixed intervals. All work runs only on the server side, guarded by field_9236 and, where the
 * manager is needed, by the class_3218 cast.
 */
package fr.renmevia.evilmobs.effect;

import fr.renmevia.evilmobs.EvilMobsMod;
import fr.renmevia.evilmobs.entity.SporeEffectManager;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_2378;
import net.minecraft.class_3218;
import net.minecraft.class_4081;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public final class ModStatusEffects {
    /**
     * The three static fields are initialized in textual order the first time this class is
     * loaded, and each registration returns the holder stored here.
     */
    public static final class_6880<class_1291> DROWSINESS = class_2378.method_47985(
            class_7923.field_41174,
            EvilMobsMod.id("drowsiness"),
            new DrowsinessStatusEffect()
    );

    public static final class_6880<class_1291> ASLEEP = class_2378.method_47985(
            class_7923.field_41174,
            EvilMobsMod.id("asleep"),
            new AsleepStatusEffect()
    );

    public static final class_6880<class_1291> BLEEDING = class_2378.method_47985(
            class_7923.field_41174,
            EvilMobsMod.id("bleeding"),
            new BleedingStatusEffect()
    );

    private ModStatusEffects() {
    }

    /**
     * The body is empty; calling this method loads the class, which is enough to run the three
     * registrations above.
     */
    public static void register() {
    }

    private static final class DrowsinessStatusEffect extends class_1291 {
        private DrowsinessStatusEffect() {
            super(class_4081.field_18272, 0x78A85A);
        }

        // Only fires on the last tick of the effect.
        @Override
        public boolean method_5552(int duration, int amplifier) {
            return duration == 1;
        }

        @Override
        public boolean method_5572(class_1309 entity, int amplifier) {
            // Sleep is queued with the manager rather than applied here, so whatever happens next
            // is decided there.
            if (!entity.method_37908().field_9236 && entity.method_37908() instanceof class_3218 serverWorld) {
                SporeEffectManager.queueSleepAfterDrowsiness(serverWorld, entity);
            }

            return true;
        }
    }

    private static final class BleedingStatusEffect extends class_1291 {
        private BleedingStatusEffect() {
            super(class_4081.field_18272, 0x9B101A);
        }

        @Override
        public boolean method_5552(int duration, int amplifier) {
            // For example, with 100 ticks left the effect acts at 100, 80, 60, 40 and 20, once per
            // 20 ticks.
            return duration % 20 == 0;
        }

        @Override
        public boolean method_5572(class_1309 entity, int amplifier) {
            if (!entity.method_37908().field_9236) {
                // Damage grows by half a point per amplifier level: amplifier 0 deals 1.0, and
                // amplifier 2 deals 2.0.
                entity.method_5643(entity.method_48923().method_48830(), 1.0F + (amplifier * 0.5F));
            }

            return true;
        }
    }

    private static final class AsleepStatusEffect extends class_1291 {
        private AsleepStatusEffect() {
            super(class_4081.field_18272, 0x405B78);
        }

        @Override
        public boolean method_5552(int duration, int amplifier) {
            // Returning true every tick makes the asleep state be re-enforced continuously while
            // the effect lasts.
            return true;
        }

        @Override
        public boolean method_5572(class_1309 entity, int amplifier) {
            if (!entity.method_37908().field_9236 && entity.method_37908() instanceof class_3218 serverWorld) {
                SporeEffectManager.ensureAsleep(serverWorld, entity);
            }

            return true;
        }

        @Override
        public void method_52520(class_1309 entity, int amplifier) {
            // Runs the parent behaviour first, then repeats the same ensureAsleep call, so sleep
            // is also enforced from this hook, not only from the per-tick path.
            super.method_52520(entity, amplifier);
            if (!entity.method_37908().field_9236 && entity.method_37908() instanceof class_3218 serverWorld) {
                SporeEffectManager.ensureAsleep(serverWorld, entity);
            }
        }
    }
}
