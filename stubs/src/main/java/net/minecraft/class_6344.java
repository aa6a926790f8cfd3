// Stand-in for the game's EmptyEntityRenderer (host), written for this mod's calls; not the real class.
package net.minecraft;

/** A renderer that draws nothing. */
public class class_6344<T extends class_1297> extends class_897<T> {
    private static final class_2960 ATLAS = class_2960.method_60655("minecraft", "textures/atlas/blocks.png");

    public class_6344(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_2960 method_3931(T entity) {
        return ATLAS;
    }
}
