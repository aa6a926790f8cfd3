// Stand-in for the game's ModelPartData (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** One node of a model layout: its cuboids, its transform and its named children. */
public final class class_5610 {
    private final class_5606 builder;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(class_5606 builder, class_5603 transform) {
        this.builder = builder;
        this.transform = transform;
    }

    /** addChild: adds (or replaces) the child of that name and returns it. */
    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(builder, transform);
        children.put(name, child);
        return child;
    }

    /** createPart: bakes this node and its children into a fresh part tree. */
    public class_630 method_32112(int textureWidth, int textureHeight) {
        Map<String, class_630> bakedChildren = new LinkedHashMap<>();
        children.forEach((name, child) -> bakedChildren.put(name, child.method_32112(textureWidth, textureHeight)));
        class_630 part = new class_630(builder.build(textureWidth, textureHeight), bakedChildren);
        part.method_41918(transform);
        part.method_32085(transform);
        return part;
    }
}
