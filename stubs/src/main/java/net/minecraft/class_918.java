// Stand-in for the game's ItemRenderer (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

/** Draws nothing; records each item it is asked to draw, with the matrix at that moment. */
public class class_918 {
    public record Draw(Matrix4f position) {
    }

    public final List<Draw> draws = new ArrayList<>();

    public class_918() {
    }

    /** renderItem */
    public void method_23178(class_1799 stack, class_811 renderMode, int light, int overlay, class_4587 matrices,
            class_4597 vertexConsumers, class_1937 world, int seed) {
        this.draws.add(new Draw(new Matrix4f(matrices.method_23760().method_23761())));
    }
}
