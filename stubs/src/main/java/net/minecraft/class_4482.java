// Stand-in for the game's BeehiveBlockEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

/** Only its bee-data record is used here. */
public class class_4482 {
    /** Default minimum stay of a bee in a hive, in ticks. */
    private static final int DEFAULT_MIN_TICKS_IN_HIVE = 600;

    private class_4482() {
    }

    /** One bee stored in a hive: ticks spent inside and the minimum stay. */
    public record class_9309(int comp_2432, int comp_2433) {
        public static class_9309 method_57584(int ticksInHive) {
            return new class_9309(ticksInHive, DEFAULT_MIN_TICKS_IN_HIVE);
        }
    }
}
