// Stand-in for Fabric API's ItemGroupEvents (host), written for this mod's calls; not the real class.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1761;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
    private static final Map<class_5321<class_1761>, Event<ModifyEntries>> MODIFY_ENTRIES = new HashMap<>();

    private ItemGroupEvents() {
    }

    /** The event for one tab, made on first request; the host fires it when it builds that tab. */
    public static Event<ModifyEntries> modifyEntriesEvent(class_5321<class_1761> registryKey) {
        synchronized (MODIFY_ENTRIES) {
            return MODIFY_ENTRIES.computeIfAbsent(registryKey, key -> new Event<>(listeners -> entries -> {
                for (ModifyEntries listener : listeners) {
                    listener.modifyEntries(entries);
                }
            }));
        }
    }

    @FunctionalInterface
    public interface ModifyEntries {
        void modifyEntries(FabricItemGroupEntries entries);
    }
}
