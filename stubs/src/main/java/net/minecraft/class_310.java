// Stand-in for the game's MinecraftClient (host), written for this mod's calls; not the real class.
package net.minecraft;

/** Holds the player, the open screen and the window's scaled size (set by the host). */
public class class_310 {
    /** player; null when none is in a world */
    public class_746 field_1724;
    /** currentScreen */
    public class_437 field_1755;
    /** textRenderer */
    public final class_327 field_1772;
    public int scaledWidth = 427;
    public int scaledHeight = 240;

    public class_310() {
        this(new class_327());
    }

    public class_310(class_327 textRenderer) {
        this.field_1772 = textRenderer;
    }

    /** setScreen: the old screen is told it was removed, the new one is initialised at the window size. */
    public void method_1507(class_437 screen) {
        if (this.field_1755 != null) {
            this.field_1755.method_25432();
        }
        this.field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, this.scaledWidth, this.scaledHeight);
        }
    }
}
