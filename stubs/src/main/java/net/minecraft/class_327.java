// Stand-in for the game's TextRenderer (host), written for this mod's calls; not the real class.
package net.minecraft;

/** Measures every character (code point) at one fixed width. */
public class class_327 {
    public final int charWidth;

    public class_327() {
        this(6);
    }

    public class_327(int charWidth) {
        this.charWidth = charWidth;
    }

    /** getWidth */
    public int method_1727(String text) {
        if (text == null) {
            return 0;
        }
        return text.codePointCount(0, text.length()) * this.charWidth;
    }

    /** trimToWidth: the longest start of the text whose width fits in maxWidth. */
    public String method_27523(String text, int maxWidth) {
        int width = 0;
        int end = 0;
        while (end < text.length()) {
            int next = text.offsetByCodePoints(end, 1);
            if (width + this.charWidth > maxWidth) {
                break;
            }
            width += this.charWidth;
            end = next;
        }
        return text.substring(0, end);
    }
}
