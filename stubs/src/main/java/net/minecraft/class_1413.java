// Stand-in for the game's MobVisibilityCache (host), written for this mod's calls; not the real class.
package net.minecraft;

/** Answers sight questions through the owner's own canSee; it caches nothing. */
public class class_1413 {
    private final class_1308 owner;

    public class_1413(class_1308 owner) {
        this.owner = owner;
    }

    public boolean method_6369(class_1297 entity) {
        return this.owner.method_6057(entity);
    }
}
