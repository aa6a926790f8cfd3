// Stand-in for the game's BlockRenderManager (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

/** Draws nothing; records each block it is asked to draw, with the matrix at that moment. */
public class class_776 {
    public record Draw(Matrix4f position) {
    }

    public final List<Draw> draws = new ArrayList<>();

    public class_776() {
    }

    /** renderBlockAsEntity */
    public void method_3353(class_2680 state, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        this.draws.add(new Draw(new Matrix4f(matrices.method_23760().method_23761())));
    }
}
