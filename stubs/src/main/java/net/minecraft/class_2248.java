// Stand-in for the game's Block (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.LinkedHashMap;

public class class_2248 implements class_1935 {
    private final class_2960 id;
    private final boolean solid;
    private final class_3610 fluidState;
    private class_2680 defaultState;
    private class_1792 ownItem;

    // A block named minecraft:<path>; solid means a full cube that blocks movement and sky.
    public class_2248(String path, boolean solid) {
        this(path, solid, class_3612.field_15906.method_15785());
    }

    protected class_2248(String path, boolean solid, class_3610 fluidState) {
        this.id = class_2960.method_60655("minecraft", path);
        this.solid = solid;
        this.fluidState = fluidState;
        this.defaultState = new class_2680(this, new LinkedHashMap<>());
    }

    public class_2680 method_9564() {
        return this.defaultState;
    }

    protected final void method_9590(class_2680 state) {
        this.defaultState = state;
    }

    public class_2960 id() {
        return this.id;
    }

    public boolean isSolid() {
        return this.solid;
    }

    public class_3610 fluidState() {
        return this.fluidState;
    }

    // The item registered under this block's id, else one item kept for this block.
    @Override
    public class_1792 method_8389() {
        // Touching class_1802 first registers the vanilla items.
        class_1792 initialised = class_1802.field_8162;
        class_1792 registered = class_7923.field_41178.method_10223(this.id);
        if (registered != null) {
            return registered;
        }
        if (this.ownItem == null) {
            this.ownItem = new class_1792(new class_1792.class_1793());
        }
        return this.ownItem;
    }

    // Drops the stack at the position; the stand-in world keeps the drops in a list.
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (!world.field_9236 && !stack.method_7960()) {
            world.addDroppedStack(stack);
        }
    }

    @Override
    public String toString() {
        return "Block[" + this.id + "]";
    }
}
