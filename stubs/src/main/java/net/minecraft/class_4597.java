// Stand-in for the game's VertexConsumerProvider (host), written for this mod's calls; not the real class.
package net.minecraft;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);
}
