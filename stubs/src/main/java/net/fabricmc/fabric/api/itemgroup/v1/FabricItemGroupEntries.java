// Stand-in for Fabric API's FabricItemGroupEntries (host), written for this mod's calls; not the real class.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1935;

/** The entries of one tab while listeners modify it: adds go to the end of the host's list. */
public class FabricItemGroupEntries implements class_1761.class_7704 {
    private final List<class_1799> displayStacks;

    public FabricItemGroupEntries(class_1761.class_8128 context, List<class_1799> displayStacks) {
        this.displayStacks = displayStacks;
    }

    @Override
    public void method_45421(class_1935 item) {
        this.displayStacks.add(new class_1799(item));
    }
}
