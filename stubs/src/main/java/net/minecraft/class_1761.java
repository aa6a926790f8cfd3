// Stand-in for the game's ItemGroup (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

/** A creative tab: a name, an icon and an entry collector the host runs to list its stacks. */
public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> iconSupplier;
    private final class_7914 entryCollector;
    private final List<class_1799> displayStacks = new ArrayList<>();

    class_1761(class_2561 displayName, Supplier<class_1799> iconSupplier, class_7914 entryCollector) {
        this.displayName = displayName;
        this.iconSupplier = iconSupplier;
        this.entryCollector = entryCollector;
    }

    /** getDisplayName */
    public class_2561 method_7737() {
        return this.displayName;
    }

    /** getIcon */
    public class_1799 method_7747() {
        return this.iconSupplier == null ? class_1799.field_8037 : this.iconSupplier.get();
    }

    /** updateEntries: the host calls this; it runs the entry collector afresh and keeps what it adds. */
    public void method_47306(class_8128 displayContext) {
        this.displayStacks.clear();
        if (this.entryCollector != null) {
            this.entryCollector.accept(displayContext, item -> this.displayStacks.add(new class_1799(item)));
        }
    }

    /** getDisplayStacks: the stacks listed by the last updateEntries, in order. */
    public List<class_1799> method_47313() {
        return Collections.unmodifiableList(this.displayStacks);
    }

    /** Builder */
    public static class class_7913 {
        private class_2561 displayName;
        private Supplier<class_1799> iconSupplier;
        private class_7914 entryCollector;

        public class_7913() {
        }

        /** icon */
        public class_7913 method_47320(Supplier<class_1799> iconSupplier) {
            this.iconSupplier = iconSupplier;
            return this;
        }

        /** displayName */
        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        /** entries */
        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        /** build */
        public class_1761 method_47324() {
            return new class_1761(this.displayName, this.iconSupplier, this.entryCollector);
        }
    }

    /** EntryCollector */
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    /** Entries: where a collector or listener adds items. */
    @FunctionalInterface
    public interface class_7704 {
        /** add */
        void method_45421(class_1935 item);
    }

    /** DisplayContext: what the host passes when it builds a tab's contents. */
    public static final class class_8128 {
        public class_8128() {
        }
    }
}
