// Stand-in for the game's EntityRendererFactory (host), written for this mod's calls; not the real class.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> method_32166(class_5618 context);

    /** What a renderer is built from: the baked model layers and the shared renderers. */
    class class_5618 {
        private final class_5599 modelLoader;
        private final class_918 itemRenderer;
        private final class_776 blockRenderManager;
        private final class_759 heldItemRenderer;

        public class_5618(class_5599 modelLoader, class_918 itemRenderer, class_776 blockRenderManager,
                class_759 heldItemRenderer, class_327 textRenderer) {
            this.modelLoader = modelLoader;
            this.itemRenderer = itemRenderer;
            this.blockRenderManager = blockRenderManager;
            this.heldItemRenderer = heldItemRenderer;
        }

        /** A context with fresh item, block and held-item renderers; the text renderer made for it is not kept. */
        public class_5618(class_5599 modelLoader) {
            this(modelLoader, new class_918(), new class_776(), new class_759(), new class_327());
        }

        /** getItemRenderer */
        public class_918 method_32168() {
            return this.itemRenderer;
        }

        /** getBlockRenderManager */
        public class_776 method_43337() {
            return this.blockRenderManager;
        }

        /** getHeldItemRenderer */
        public class_759 method_43338() {
            return this.heldItemRenderer;
        }

        /** getPart: the part baked for that layer */
        public class_630 method_32167(class_5601 layer) {
            return this.modelLoader.method_32072(layer);
        }
    }
}
