// Stand-in for the game's Random (host), written for this mod's calls; not the real class.
package net.minecraft;

public interface class_5819 {
    static class_5819 method_43047() {
        // The game's generator fails when two threads use it at once; the java.util.Random used
        // here allows that.
        return new JavaBacked(new java.util.Random());
    }

    static class_5819 method_43049(long seed) {
        return new JavaBacked(new java.util.Random(seed));
    }

    void method_43052(long seed);

    int method_43048(int bound);

    long method_43055();

    boolean method_43056();

    float method_43057();

    double method_43058();

    double method_43059();

    // Uniform in [min, max], both ends included.
    default int method_39332(int min, int max) {
        return min + this.method_43048(max - min + 1);
    }

    // Seedable random backed by java.util.Random.
    final class JavaBacked implements class_5819 {
        private final java.util.Random random;

        JavaBacked(java.util.Random random) {
            this.random = random;
        }

        @Override
        public void method_43052(long seed) {
            this.random.setSeed(seed);
        }

        @Override
        public int method_43048(int bound) {
            return this.random.nextInt(bound);
        }

        @Override
        public long method_43055() {
            return this.random.nextLong();
        }

        @Override
        public boolean method_43056() {
            return this.random.nextBoolean();
        }

        @Override
        public float method_43057() {
            return this.random.nextFloat();
        }

        @Override
        public double method_43058() {
            return this.random.nextDouble();
        }

        @Override
        public double method_43059() {
            return this.random.nextGaussian();
        }
    }
}
