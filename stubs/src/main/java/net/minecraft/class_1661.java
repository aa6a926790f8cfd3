// Stand-in for the game's PlayerInventory (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A player's 36 main slots, filled by insertStack. */
public class class_1661 {
    private static final int MAIN_SIZE = 36;

    private final List<class_1799> main = new ArrayList<>(Collections.nCopies(MAIN_SIZE, class_1799.field_8037));

    public class_1661(class_1657 player) {
    }

    /** getStack */
    public class_1799 method_5438(int slot) {
        return this.main.get(slot);
    }

    /**
     * insertStack: moves as much of the stack as fits, first onto matching stacks, then into empty
     * slots. The given stack keeps what is left. True when any of it went in.
     */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        int before = stack.method_7947();
        int maxCount = stack.method_7909().method_7882();
        for (class_1799 slotStack : this.main) {
            if (stack.method_7960()) {
                break;
            }
            if (!slotStack.method_7960() && class_1799.method_31577(slotStack, stack)) {
                int moved = Math.min(stack.method_7947(), maxCount - slotStack.method_7947());
                if (moved > 0) {
                    slotStack.method_7939(slotStack.method_7947() + moved);
                    stack.method_7939(stack.method_7947() - moved);
                }
            }
        }
        for (int slot = 0; slot < this.main.size() && !stack.method_7960(); slot++) {
            if (this.main.get(slot).method_7960()) {
                int moved = Math.min(stack.method_7947(), maxCount);
                class_1799 placed = stack.method_7972();
                placed.method_7939(moved);
                this.main.set(slot, placed);
                stack.method_7939(stack.method_7947() - moved);
            }
        }
        return stack.method_7947() < before;
    }
}
