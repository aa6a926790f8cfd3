// Stand-in for the game's VertexConsumer (host), written for this mod's calls; not the real class.
package net.minecraft;

import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * Every element accepts its value and drops it; a host that wants to look at the vertices overrides
 * the plain element methods (vertex, color, texture, overlay, light, normal). The entry-taking
 * forms transform by the matrix stack entry first.
 */
public interface class_4588 {
    /** vertex */
    default class_4588 method_22912(float x, float y, float z) {
        return this;
    }

    /** color */
    default class_4588 method_1336(int red, int green, int blue, int alpha) {
        return this;
    }

    /** texture */
    default class_4588 method_22913(float u, float v) {
        return this;
    }

    /** overlay (u, v) */
    default class_4588 method_22917(int u, int v) {
        return this;
    }

    /** light (u, v) */
    default class_4588 method_22921(int u, int v) {
        return this;
    }

    /** normal */
    default class_4588 method_22914(float x, float y, float z) {
        return this;
    }

    /** color from a packed ARGB int */
    default class_4588 method_39415(int argb) {
        return method_1336((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF, (argb >>> 24) & 0xFF);
    }

    /** overlay from a packed int (u low 16 bits, v high 16 bits) */
    default class_4588 method_22922(int packedOverlay) {
        return method_22917(packedOverlay & 0xFFFF, (packedOverlay >>> 16) & 0xFFFF);
    }

    /** light from a packed int (block low 16 bits, sky high 16 bits) */
    default class_4588 method_60803(int packedLight) {
        return method_22921(packedLight & 0xFFFF, (packedLight >>> 16) & 0xFFFF);
    }

    /** vertex transformed by the entry's position matrix */
    default class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) {
        Vector4f pos = entry.method_23761().transform(new Vector4f(x, y, z, 1.0F));
        return method_22912(pos.x(), pos.y(), pos.z());
    }

    /** normal transformed by the entry's normal matrix */
    default class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
        Vector3f normal = entry.method_23762().transform(new Vector3f(x, y, z));
        if (normal.lengthSquared() > 0.0F) {
            normal.normalize();
        }
        return method_22914(normal.x(), normal.y(), normal.z());
    }
}
