// Stand-in for the game's DrawContext (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Draws no pixels; records each text and each fill, in order. */
public class class_332 {
    /** A drawn text. */
    public record TextDraw(String text) {
    }

    /** A filled rectangle. */
    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }

    public final List<TextDraw> texts = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();

    public class_332() {
    }

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        this.fills.add(new Fill(x1, y1, x2, y2, color));
    }

    /** drawCenteredTextWithShadow */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        String string = text.getString();
        this.texts.add(new TextDraw(string));
    }

    /** drawTextWithShadow; returns the x where the text ends */
    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        String string = text.getString();
        this.texts.add(new TextDraw(string));
        return x + textRenderer.method_1727(string);
    }
}
