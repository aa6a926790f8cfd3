// Stand-in for the game's BeeEntityRenderer (host), written for this mod's calls; not the real class.
package net.minecraft;

public class class_4505 extends class_927<class_4466, class_4495<class_4466>> {
    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/entity/bee/bee.png");

    public class_4505(class_5617.class_5618 context) {
        super(context, new class_4495<>(context.method_32167(class_5602.field_27682)), 0.4F);
    }

    @Override
    public class_2960 method_3931(class_4466 entity) {
        return TEXTURE;
    }
}
