// Stand-in for the game's DataTracker (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2945 {
    // ids are handed out per entity class, continuing from the nearest superclass that has some
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();

    private final class_1297 trackedEntity;
    private final Map<Integer, Object> values;

    private class_2945(class_1297 trackedEntity, Map<Integer, Object> values) {
        this.trackedEntity = trackedEntity;
        this.values = values;
    }

    // registerData
    public static synchronized <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        int id = NEXT_ID.getOrDefault(entityClass, -1);
        if (id < 0) {
            id = 0;
            for (Class<?> c = entityClass.getSuperclass(); c != null; c = c.getSuperclass()) {
                Integer inherited = NEXT_ID.get(c);
                if (inherited != null) {
                    id = inherited;
                    break;
                }
            }
        }
        // No upper limit on ids here, unlike the game, which throws once an id goes past 254.
        NEXT_ID.put(entityClass, id + 1);
        return new class_2940<>(id, handler);
    }

    // get
    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        if (!this.values.containsKey(data.method_12713())) {
            throw new IllegalArgumentException("Unknown tracked data " + data.method_12713() + " for " + this.trackedEntity);
        }
        return (T) this.values.get(data.method_12713());
    }

    // set
    public <T> void method_12778(class_2940<T> data, T value) {
        if (!this.values.containsKey(data.method_12713())) {
            throw new IllegalArgumentException("Unknown tracked data " + data.method_12713() + " for " + this.trackedEntity);
        }
        // Only stores the value; the game's tracker also marks it dirty and notifies the entity
        // when the value changes.
        this.values.put(data.method_12713(), value);
    }

    public static class class_9222 {
        private final class_1297 entity;
        private final Map<Integer, Object> values = new LinkedHashMap<>();

        public class_9222(class_1297 entity) {
            this.entity = entity;
        }

        // add
        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            if (this.values.containsKey(data.method_12713())) {
                throw new IllegalArgumentException("Duplicate tracked data id " + data.method_12713() + " for " + this.entity);
            }
            this.values.put(data.method_12713(), value);
            return this;
        }

        // build
        public class_2945 method_56916() {
            return new class_2945(this.entity, new HashMap<>(this.values));
        }
    }
}
