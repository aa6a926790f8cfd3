// Stand-in for the game's ZombieBaseEntityRenderer (host), written for this mod's calls; not the real class.
package net.minecraft;

public abstract class class_968<T extends class_1642, M extends class_623<T>> extends class_951<T, M> {
    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/entity/zombie/zombie.png");

    protected class_968(class_5617.class_5618 context, M mainModel, M innerArmorModel, M outerArmorModel) {
        super(context, mainModel, 0.5F);
    }

    /** getTexture for any zombie */
    public class_2960 method_4163(class_1642 zombie) {
        return TEXTURE;
    }

    @Override
    public class_2960 method_3931(T entity) {
        return this.method_4163(entity);
    }
}
