// Stand-in for the game's RegistryEntry (host), written for this mod's calls; not the real class.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    // An entry that wraps a value directly, without a registry id.
    static <T> class_6880<T> method_40223(T value) {
        return new class_6883<>(null, value);
    }

    // Entry for a value; two entries are equal when they wrap the same value.
    final class class_6883<T> implements class_6880<T> {
        private final class_2960 id;
        private final T value;

        class_6883(class_2960 id, T value) {
            this.id = id;
            this.value = value;
        }

        @Override
        public T comp_349() {
            return this.value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof class_6880<?> other && other.comp_349() == this.value;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(this.value);
        }

        @Override
        public String toString() {
            return "Entry[" + (this.id != null ? this.id : this.value) + "]";
        }
    }
}
