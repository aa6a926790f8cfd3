// Stand-in for the game's ModelPart (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * A node of a baked model: pivot (model units, 16 per block), rotation (radians, applied Z then Y
 * then X), scale, visibility, cuboids and named children.
 */
public final class class_630 {
    public float field_3657;
    public float field_3656;
    public float field_3655;
    public float field_3654;
    public float field_3675;
    public float field_3674;
    public float field_37938 = 1.0F;
    public float field_37939 = 1.0F;
    public float field_37940 = 1.0F;
    public boolean field_3665 = true;
    public boolean field_38456;
    private final List<class_628> cuboids;
    private final Map<String, class_630> children;
    private class_5603 defaultTransform = class_5603.field_27701;

    public class_630(List<class_628> cuboids, Map<String, class_630> children) {
        this.cuboids = List.copyOf(cuboids);
        this.children = new LinkedHashMap<>(children);
    }

    /** setTransform */
    public void method_32085(class_5603 transform) {
        field_3657 = transform.field_27702;
        field_3656 = transform.field_27703;
        field_3655 = transform.field_27704;
        field_3654 = transform.field_27705;
        field_3675 = transform.field_27706;
        field_3674 = transform.field_27707;
    }

    /** setDefaultTransform */
    public void method_41918(class_5603 transform) {
        defaultTransform = transform;
    }

    /** resetTransform: back to the baked pose, unit scale. */
    public void method_41923() {
        method_32085(defaultTransform);
        field_37938 = 1.0F;
        field_37939 = 1.0F;
        field_37940 = 1.0F;
    }

    /** copyTransform */
    public void method_17138(class_630 other) {
        field_37938 = other.field_37938;
        field_37939 = other.field_37939;
        field_37940 = other.field_37940;
        field_3654 = other.field_3654;
        field_3675 = other.field_3675;
        field_3674 = other.field_3674;
        field_3657 = other.field_3657;
        field_3656 = other.field_3656;
        field_3655 = other.field_3655;
    }

    /** getChild */
    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /** traverse: this part, then every descendant depth first. */
    public Stream<class_630> method_32088() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(class_630::method_32088));
    }

    /** rotate: applies this part's pivot, rotation and scale to the stack. */
    public void method_22703(class_4587 matrices) {
        matrices.method_46416(field_3657 / 16.0F, field_3656 / 16.0F, field_3655 / 16.0F);
        if (field_3654 != 0.0F || field_3675 != 0.0F || field_3674 != 0.0F) {
            matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        }
        if (field_37938 != 1.0F || field_37939 != 1.0F || field_37940 != 1.0F) {
            matrices.method_22905(field_37938, field_37939, field_37940);
        }
    }

    /** render: walks the tree, applying each transform, and emits the cuboids' vertices. */
    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        if (!field_3665 || (cuboids.isEmpty() && children.isEmpty())) {
            return;
        }
        matrices.method_22903();
        method_22703(matrices);
        if (!field_38456) {
            class_4587.class_4665 entry = matrices.method_23760();
            for (class_628 cuboid : cuboids) {
                cuboid.method_32089(entry, vertices, light, overlay, color);
            }
        }
        for (class_630 child : children.values()) {
            child.method_22699(matrices, vertices, light, overlay, color);
        }
        matrices.method_22909();
    }

    /** A box in model units with a simple box texture unwrap. */
    public static final class class_628 {
        public final float field_3645;
        public final float field_3644;
        public final float field_3643;
        public final float field_3648;
        public final float field_3647;
        public final float field_3646;
        private final float[][][] faces;

        public class_628(int u, int v, float x, float y, float z, float sizeX, float sizeY, float sizeZ,
                float extraX, float extraY, float extraZ, boolean mirror, float textureWidth, float textureHeight) {
            field_3645 = x - extraX;
            field_3644 = y - extraY;
            field_3643 = z - extraZ;
            field_3648 = x + sizeX + extraX;
            field_3647 = y + sizeY + extraY;
            field_3646 = z + sizeZ + extraZ;
            float x0 = mirror ? field_3648 : field_3645;
            float x1 = mirror ? field_3645 : field_3648;
            float y0 = field_3644;
            float y1 = field_3647;
            float z0 = field_3643;
            float z1 = field_3646;
            // Texture columns of the unwrap: depth, width, depth, width; rows: depth, height.
            float a = u;
            float b = u + sizeZ;
            float c = u + sizeZ + sizeX;
            float d = u + sizeZ + sizeX + sizeZ;
            float e = u + 2 * sizeZ + 2 * sizeX;
            float top = v;
            float mid = v + sizeZ;
            float bottom = v + sizeZ + sizeY;
            float w = textureWidth;
            float h = textureHeight;
            // Each face: normal, then four corners {x, y, z, u, v}.
            faces = new float[][][] {
                {{0, -1, 0}, {x0, y0, z0, b / w, top / h}, {x1, y0, z0, c / w, top / h}, {x1, y0, z1, c / w, mid / h}, {x0, y0, z1, b / w, mid / h}},
                {{0, 1, 0}, {x0, y1, z1, c / w, top / h}, {x1, y1, z1, (c + (c - b)) / w, top / h}, {x1, y1, z0, (c + (c - b)) / w, mid / h}, {x0, y1, z0, c / w, mid / h}},
                {{0, 0, -1}, {x0, y0, z0, b / w, mid / h}, {x0, y1, z0, b / w, bottom / h}, {x1, y1, z0, c / w, bottom / h}, {x1, y0, z0, c / w, mid / h}},
                {{0, 0, 1}, {x1, y0, z1, d / w, mid / h}, {x1, y1, z1, d / w, bottom / h}, {x0, y1, z1, e / w, bottom / h}, {x0, y0, z1, e / w, mid / h}},
                {{-1, 0, 0}, {x0, y0, z1, a / w, mid / h}, {x0, y1, z1, a / w, bottom / h}, {x0, y1, z0, b / w, bottom / h}, {x0, y0, z0, b / w, mid / h}},
                {{1, 0, 0}, {x1, y0, z0, c / w, mid / h}, {x1, y1, z0, c / w, bottom / h}, {x1, y1, z1, d / w, bottom / h}, {x1, y0, z1, d / w, mid / h}},
            };
            if (mirror) {
                for (float[][] face : faces) {
                    face[0][0] = -face[0][0];
                }
            }
        }

        /** renderCuboid: four vertices per face, positions scaled from model units to blocks. */
        public void method_32089(class_4587.class_4665 entry, class_4588 vertices, int light, int overlay, int color) {
            for (float[][] face : faces) {
                Vector3f normal = new Vector3f(face[0][0], face[0][1], face[0][2]);
                for (int i = 1; i <= 4; i++) {
                    float[] corner = face[i];
                    vertices.method_56824(entry, corner[0] / 16.0F, corner[1] / 16.0F, corner[2] / 16.0F)
                            .method_39415(color)
                            .method_22913(corner[3], corner[4])
                            .method_22922(overlay)
                            .method_60803(light)
                            .method_60831(entry, normal.x(), normal.y(), normal.z());
                }
            }
        }
    }
}
