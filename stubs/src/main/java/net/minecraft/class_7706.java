// Stand-in for the game's ItemGroups (host), written for this mod's calls; not the real class.
package net.minecraft;

public final class class_7706 {
    /** SPAWN_EGGS: the key of the vanilla spawn-egg tab. */
    public static final class_5321<class_1761> field_40205 = class_5321.method_29179(
            class_5321.<class_1761>method_29180(class_2960.method_60655("minecraft", "item_group")),
            class_2960.method_60655("minecraft", "spawn_eggs"));

    private class_7706() {
    }
}
