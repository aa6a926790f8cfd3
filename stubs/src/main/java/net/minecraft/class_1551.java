// Stand-in for the game's DrownedEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

/** A zombie that does not convert in water; its ranged attack throws nothing here. */
public class class_1551 extends class_1642 implements class_1603 {
    public class_1551(class_1299<? extends class_1551> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_55746() {
        return class_1642.method_26940();
    }

    @Override
    protected boolean method_7209() {
        return false;
    }

    /** No trident exists in this stand-in, so nothing is thrown. */
    @Override
    public void method_7105(class_1309 target, float pullProgress) {
    }
}
