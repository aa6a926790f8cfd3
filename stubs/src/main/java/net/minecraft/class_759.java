// Stand-in for the game's HeldItemRenderer (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

/** Draws nothing; records each non-empty item it is asked to draw, with the matrix at that moment. */
public class class_759 {
    public record Draw(class_1799 stack, Matrix4f position) {
    }

    public final List<Draw> draws = new ArrayList<>();

    public class_759() {
    }

    /** renderItem */
    public void method_3233(class_1309 entity, class_1799 stack, class_811 renderMode, boolean leftHanded,
            class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (stack.method_7960()) {
            return;
        }
        this.draws.add(new Draw(stack, new Matrix4f(matrices.method_23760().method_23761())));
    }
}
