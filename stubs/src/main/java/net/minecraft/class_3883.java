// Stand-in for the game's FeatureRendererContext (host), written for this mod's calls; not the real class.
package net.minecraft;

public interface class_3883<T extends class_1297, M extends class_583<T>> {
    /** getModel */
    M method_4038();

    /** getTexture */
    class_2960 method_3931(T entity);
}
