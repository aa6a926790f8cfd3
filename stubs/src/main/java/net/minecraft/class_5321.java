// Stand-in for the game's RegistryKey (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.Objects;

// The id of a value inside a registry; equal when both ids are equal.
public final class class_5321<T> {
    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        return new class_5321<>(registry.value, value);
    }

    public static <T> class_5321<class_2378<T>> method_29180(class_2960 registry) {
        return new class_5321<>(class_2960.method_60655("minecraft", "root"), registry);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5321<?> other && this.registry.equals(other.registry) && this.value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.registry, this.value);
    }

    @Override
    public String toString() {
        return "ResourceKey[" + this.registry + " / " + this.value + "]";
    }
}
