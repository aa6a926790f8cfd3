// Stand-in for Fabric API's EntitySleepEvents (host), written for this mod's calls; not the real class.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1309;
import net.minecraft.class_2338;

public final class EntitySleepEvents {
    /** Fired by the host when an entity starts sleeping at a position. */
    public static final Event<StartSleeping> START_SLEEPING = new Event<>(listeners -> (entity, sleepingPos) -> {
        for (StartSleeping listener : listeners) {
            listener.onStartSleeping(entity, sleepingPos);
        }
    });

    /** Fired by the host when an entity stops sleeping at a position. */
    public static final Event<StopSleeping> STOP_SLEEPING = new Event<>(listeners -> (entity, sleepingPos) -> {
        for (StopSleeping listener : listeners) {
            listener.onStopSleeping(entity, sleepingPos);
        }
    });

    private EntitySleepEvents() {
    }

    @FunctionalInterface
    public interface StartSleeping {
        void onStartSleeping(class_1309 entity, class_2338 sleepingPos);
    }

    @FunctionalInterface
    public interface StopSleeping {
        void onStopSleeping(class_1309 entity, class_2338 sleepingPos);
    }
}
