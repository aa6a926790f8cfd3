// Stand-in for the game's EntityEffectParticleEffect (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_9381 implements class_2394 {
    private class_9381(class_2396<class_9381> type, float red, float green, float blue) {
    }

    public static class_9381 method_58255(class_2396<class_9381> type, float red, float green, float blue) {
        return new class_9381(type, red, green, blue);
    }
}
