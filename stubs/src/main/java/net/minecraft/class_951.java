// Stand-in for the game's BipedEntityRenderer (host), written for this mod's calls; not the real class.
package net.minecraft;

/** A biped draws the items in its hands through a held-item layer. */
public abstract class class_951<T extends class_1308, M extends class_572<T>> extends class_927<T, M> {
    public class_951(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
        this.method_4046(new class_989<>(this, context.method_43338()));
    }
}
