// Stand-in for the game's BeehiveBlockEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

/** Only its bee-data record is used here. */
public class class_4482 {
    private class_4482() {
    }

    /** One bee stored in a hive. */
    public record class_9309() {
        public static class_9309 method_57584(int ticksInHive) {
            return new class_9309();
        }
    }
}
