// Stand-in for the game's DataComponentTypes (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.List;

public final class class_9334 {
    /** BEES: the bees stored in a bee nest or beehive item. */
    public static final class_9331<List<class_4482.class_9309>> field_49624 = new class_9331<>("minecraft:bees");

    private class_9334() {
    }
}
