// Stand-in for the game's Heightmap (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_2902 {
    private class_2902() {
    }

    public enum class_2903 {
        // Both count blocks that block motion and fluids (the stand-in has no leaves).
        field_13197,
        field_13203;

        public boolean counts(class_2680 state) {
            return state.method_26204().isSolid() || !state.method_26227().method_15769();
        }
    }
}
