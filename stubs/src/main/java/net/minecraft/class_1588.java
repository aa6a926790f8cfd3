// Stand-in for the game's HostileEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

public abstract class class_1588 extends class_1314 {
    protected class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }

    // createHostileAttributes: mob attributes plus attack damage
    public static class_5132.class_5133 method_26918() {
        return class_1308.method_26828().method_26867(class_5134.field_23721);
    }

    // isSpawnDark: the world's light level at the position is 0
    public static boolean method_20679(class_5425 world, class_2338 pos, class_5819 random) {
        return world.method_22339(pos) <= 0;
    }

    // canSpawnInDark: a dark position that passes canSpawnIgnoreLightLevel
    public static boolean method_20680(class_1299<? extends class_1588> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
        return method_20679(world, pos, random) && method_20681(type, world, spawnReason, pos, random);
    }

    // canSpawnIgnoreLightLevel: not peaceful; a spawner may spawn anywhere, otherwise the block below must be solid
    public static boolean method_20681(class_1299<? extends class_1588> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
        class_2338 below = pos.method_10074();
        return world.method_8407() != class_1267.field_5801
                && (spawnReason == class_3730.field_16469 || world.method_8320(below).method_26212(world, below));
    }
}
