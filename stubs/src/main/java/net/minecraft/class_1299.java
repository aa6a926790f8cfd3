// Stand-in for the game's EntityType (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_1299<T extends class_1297> {
    // vanilla types the mod reaches
    public static final class_1299<class_1642> field_6051 =
            class_1300.method_5903(class_1642::new, class_1311.field_6302).method_17687(0.6F, 1.95F).method_55687(1.74F).method_5905("minecraft:zombie");
    public static final class_1299<class_1551> field_6123 =
            class_1300.method_5903(class_1551::new, class_1311.field_6302).method_17687(0.6F, 1.95F).method_55687(1.74F).method_5905("minecraft:drowned");
    public static final class_1299<class_1295> field_6083 =
            class_1300.method_5903(class_1295::new, class_1311.field_17715).method_19947().method_17687(6.0F, 0.5F).method_5905("minecraft:area_effect_cloud");
    public static final class_1299<class_1667> field_6122 =
            class_1300.method_5903(class_1667::new, class_1311.field_17715).method_17687(0.5F, 0.5F).method_55687(0.13F).method_5905("minecraft:arrow");
    public static final class_1299<class_1538> field_6112 =
            class_1300.method_5903(class_1538::new, class_1311.field_17715).method_17687(0.0F, 0.0F).method_5905("minecraft:lightning_bolt");
    // players are not made through create; their factory makes nothing
    public static final class_1299<class_1657> field_6097 =
            class_1300.<class_1657>method_5903((type, world) -> null, class_1311.field_17715).method_17687(0.6F, 1.8F).method_55687(1.62F).method_5905("minecraft:player");

    static {
        class_5132.registerDefault(field_6051, class_1642.method_26940().method_26866());
        class_5132.registerDefault(field_6123, class_1642.method_26940().method_26866());
        class_5132.registerDefault(field_6097, class_1657.method_26956().method_26866());
    }

    private final class_4049<T> factory;
    private final float width;
    private final float height;
    private final float eyeHeight;
    private final boolean fireImmune;
    private final String id;

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, float width, float height, float eyeHeight,
            boolean fireImmune, int maxTrackingRange, int trackingTickInterval, String id) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
        this.fireImmune = fireImmune;
        this.id = id;
    }

    // create: builds a new entity of this type in the world through the factory
    public T method_5883(class_1937 world) {
        return this.factory.create(this, world);
    }

    // getWidth / getHeight
    public float method_17685() {
        return this.width;
    }

    public float method_17686() {
        return this.height;
    }

    // isFireImmune
    public boolean method_19946() {
        return this.fireImmune;
    }

    // the eye height given to the builder (the game keeps it in the type's dimensions)
    public float getEyeHeight() {
        return this.eyeHeight;
    }

    @Override
    public String toString() {
        return this.id;
    }

    // The type parameter is raw here (the game's is class_1299<T>) so that a constructor reference to an
    // entity class with several constructors, as the mod passes, still infers T.
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        @SuppressWarnings("rawtypes")
        T create(class_1299 type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 spawnGroup;
        private float width = 0.6F;
        private float height = 1.8F;
        private Float eyeHeight;
        private boolean fireImmune;
        private int maxTrackingRange = 5;
        private int trackingTickInterval = 3;

        private class_1300(class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        // create
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory, spawnGroup);
        }

        // dimensions
        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        // eyeHeight
        public class_1300<T> method_55687(float eyeHeight) {
            this.eyeHeight = eyeHeight;
            return this;
        }

        // makeFireImmune
        public class_1300<T> method_19947() {
            this.fireImmune = true;
            return this;
        }

        // maxTrackingRange
        public class_1300<T> method_27299(int range) {
            this.maxTrackingRange = range;
            return this;
        }

        // trackingTickInterval
        public class_1300<T> method_27300(int interval) {
            this.trackingTickInterval = interval;
            return this;
        }

        // build; without an explicit eye height the game uses 85% of the height
        public class_1299<T> method_5905(String id) {
            float eyes = this.eyeHeight != null ? this.eyeHeight : this.height * 0.85F;
            return new class_1299<>(this.factory, this.spawnGroup, this.width, this.height, eyes,
                    this.fireImmune, this.maxTrackingRange, this.trackingTickInterval, id);
        }
    }
}
