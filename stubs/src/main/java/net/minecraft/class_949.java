// Stand-in for the game's SpiderEntityRenderer (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_949<T extends class_1628> extends class_927<T, class_611<T>> {
    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/entity/spider/spider.png");

    public class_949(class_5617.class_5618 context, class_5601 layer) {
        super(context, new class_611<>(context.method_32167(layer)), 0.8F);
    }

    /** getTexture */
    public class_2960 method_4123(T entity) {
        return TEXTURE;
    }

    @Override
    public class_2960 method_3931(T entity) {
        return this.method_4123(entity);
    }
}
