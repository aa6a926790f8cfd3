// Stand-in for the game's DefaultAttributeContainer (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    // Default attributes per entity type, as the host's default-attribute registry keeps them.
    // FabricDefaultAttributeRegistry.register fills it through registerDefault.
    private static final Map<class_1299<?>, class_5132> DEFAULTS = new LinkedHashMap<>();

    private final Map<class_6880<class_1320>, Double> baseValues;

    private class_5132(Map<class_6880<class_1320>, Double> baseValues) {
        this.baseValues = baseValues;
    }

    public static void registerDefault(class_1299<? extends class_1309> type, class_5132 container) {
        DEFAULTS.put(type, container);
    }

    public static class_5132 defaultFor(class_1299<?> type) {
        return DEFAULTS.get(type);
    }

    // the attributes in insertion order, for a living entity to copy into its own instances
    public Map<class_6880<class_1320>, Double> baseValues() {
        return Collections.unmodifiableMap(this.baseValues);
    }

    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> baseValues = new LinkedHashMap<>();

        public class_5133() {
        }

        // add with the attribute's default value
        public class_5133 method_26867(class_6880<class_1320> attribute) {
            this.baseValues.put(attribute, attribute.comp_349().method_26429());
            return this;
        }

        // add with a base value
        public class_5133 method_26868(class_6880<class_1320> attribute, double baseValue) {
            this.baseValues.put(attribute, baseValue);
            return this;
        }

        // build
        public class_5132 method_26866() {
            return new class_5132(new LinkedHashMap<>(this.baseValues));
        }
    }
}
