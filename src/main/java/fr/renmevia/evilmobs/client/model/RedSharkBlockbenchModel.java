/*
 * Loads the red shark's Blockbench model file from the classpath and draws it each frame,
 * combining keyframed motion with sine-based bone motion. load parses textures, bone groups,
 * elements (cubes and meshes), animations and the outliner tree into immutable records, turning
 * each face into textured vertices with one computed normal. render picks a base animation and an
 * optional bite animation from the entity's state, packs them with light and overlay into a
 * RenderContext, and walks the outliner tree depth-first. Each bone node blends its keyframe pose
 * with motion chosen by bone name and sets a transform its children inherit, while element nodes
 * emit their faces. Every parsed map is keyed by Blockbench uuid, and the outliner's uuids link
 * the tree to those maps.
 */
package fr.renmevia.evilmobs.client.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fr.renmevia.evilmobs.EvilMobsMod;
import fr.renmevia.evilmobs.entity.RedSharkEntity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_7833;

import org.joml.Vector3f;

/**
 * Blockbench reader and renderer for the RedShark model and animations.
 * Geometry and keyframes are loaded from the mod resources; procedural
 * swimming motion is layered on top by bone name.
 */
@Environment(EnvType.CLIENT)
public final class RedSharkBlockbenchModel {
    /**
     * Classpath location read by load; the leading slash makes getResourceAsStream resolve it from
     * the classpath root rather than relative to this class's package.
     */
    private static final String MODEL_RESOURCE = "/assets/evilmobs/models/entity/red_shark.bbmodel.json";
    /**
     * Converts Blockbench units to render units at 1/16, so a bone origin of 8 becomes a
     * translation of 0.5; applied to bone and element offsets and to every vertex position.
     */
    private static final float MODEL_UNIT = 0.0625F;
    /**
     * The only texture drawn; textureFor maps texture index 0 to it and nothing else.
     */
    private static final class_2960 SHARK_TEXTURE = EvilMobsMod.id("textures/entity/red_shark/shark.png");

    /**
     * Bone groups keyed by uuid; renderNode checks this map before elements, so a uuid found here
     * is always treated as a bone.
     */
    private final Map<String, BoneDefinition> bones;
    private final Map<String, ElementDefinition> elements;
    /**
     * Animations keyed by their Blockbench name, which render looks up as swim, attack_swim and
     * bite.
     */
    private final Map<String, AnimationDefinition> animations;
    /**
     * Top-level outliner nodes in file order; render starts a depth-first walk from each one.
     */
    private final List<Node> roots;

    private RedSharkBlockbenchModel(
            Map<String, BoneDefinition> bones,
            Map<String, ElementDefinition> elements,
            Map<String, AnimationDefinition> animations,
            List<Node> roots
    ) {
        this.bones = bones;
        this.elements = elements;
        this.animations = animations;
        this.roots = roots;
    }

    /**
     * Parses everything eagerly so rendering does no JSON work; textures are parsed first because
     * element parsing divides UVs by each texture's size.
     */
    public static RedSharkBlockbenchModel load() {
        try (InputStream stream = RedSharkBlockbenchModel.class.getResourceAsStream(MODEL_RESOURCE)) {
            // getResourceAsStream returns null for a missing resource; raising an IOException
            // routes that case through the same wrapping as parse errors.
            if (stream == null) {
                throw new IOException("Missing RedShark Blockbench resource: " + MODEL_RESOURCE);
            }

            JsonObject root = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
            List<TextureInfo> textures = parseTextures(root.getAsJsonArray("textures"));
            Map<String, BoneDefinition> bones = parseBones(root.getAsJsonArray("groups"));
            Map<String, ElementDefinition> elements = parseElements(root.getAsJsonArray("elements"), textures);
            Map<String, AnimationDefinition> animations = parseAnimations(root.getAsJsonArray("animations"));
            List<Node> roots = parseNodes(root.getAsJsonArray("outliner"));
            return new RedSharkBlockbenchModel(bones, elements, animations, roots);
        } catch (RuntimeException | IOException exception) {
            throw new IllegalStateException("Unable to load the RedShark Blockbench model", exception);
        }
    }

    public void render(RedSharkEntity entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        boolean inWater = entity.method_5799() || entity.method_5869();
        // In water, aggressive and not backing away gives attack_swim; any other in-water state
        // gives swim; out of water gives null, leaving only the name-based motion.
        String animationName = inWater ? entity.isAggressiveSwim() && !entity.isBackingAway() ? "attack_swim" : "swim" : null;
        // Ticks plus partial tick over 20 gives seconds for keyframe lookup; e.g. field_6012 of 30
        // and tickDelta 0.5 give 1.525.
        float animationTime = (entity.field_6012 + tickDelta) / 20.0F;
        // A name absent from the file also yields null, which evaluateBoneTransform treats as no
        // base animation.
        AnimationDefinition baseAnimation = animationName == null ? null : animations.get(animationName);
        AnimationDefinition biteAnimation = entity.isBiting() ? animations.get("bite") : null;
        float biteTime = entity.getBiteAnimationTime(tickDelta);
        RenderContext context = new RenderContext(
                entity,
                vertexConsumers,
                light,
                class_4608.method_23624(0.0F, entity.isHurtAnimationActive()),
                baseAnimation,
                animationTime,
                biteAnimation,
                biteTime
        );
        // Roots start from a zero parent origin, so their offsets equal their absolute Blockbench
        // origins.
        for (Node node : this.roots) {
            renderNode(node, Vec3.ZERO, matrices, context);
        }
    }

    /**
     * parentOrigin is the enclosing bone's absolute origin, so each translation is a difference of
     * absolute origins that the stack accumulates back; e.g. a child bone at (0,4,10) under a
     * parent at (0,4,2) moves by (0,0,8) units, which is 0.5 along z.
     */
    private void renderNode(Node node, Vec3 parentOrigin, class_4587 matrices, RenderContext context) {
        BoneDefinition bone = this.bones.get(node.uuid());
        if (bone != null) {
            BoneTransform transform = evaluateBoneTransform(bone, context);
            // method_22903 here and method_22909 after the children bracket this bone's
            // translation, rotation and scale so they reach only its own subtree.
            matrices.method_22903();
            // The animated position is added before the 1/16 scaling, so keyframe offsets share
            // the unit of the origins.
            matrices.method_46416(
                    (bone.origin().x() - parentOrigin.x() + transform.position().x()) * MODEL_UNIT,
                    (bone.origin().y() - parentOrigin.y() + transform.position().y()) * MODEL_UNIT,
                    (bone.origin().z() - parentOrigin.z() + transform.position().z()) * MODEL_UNIT
            );
            // The rest rotation from the file and the animated rotation add in degrees before
            // being applied.
            rotate(matrices, bone.rotation().add(transform.rotation()));
            // Scale comes after translation and rotation, so it acts about the bone origin and
            // also stretches every child offset.
            matrices.method_22905(transform.scale().x(), transform.scale().y(), transform.scale().z());

            for (Node child : node.children()) {
                // Children receive this bone's absolute origin, not an accumulated one, matching
                // how the translation above subtracts the parent's.
                renderNode(child, bone.origin(), matrices, context);
            }

            matrices.method_22909();
            // Returning here keeps a bone uuid from also being looked up as an element.
            return;
        }

        ElementDefinition element = this.elements.get(node.uuid());
        // Unknown uuids and elements whose visibility or export flag was false draw nothing.
        if (element == null || !element.visible()) {
            return;
        }

        matrices.method_22903();
        matrices.method_46416(
                (element.origin().x() - parentOrigin.x()) * MODEL_UNIT,
                (element.origin().y() - parentOrigin.y()) * MODEL_UNIT,
                (element.origin().z() - parentOrigin.z()) * MODEL_UNIT
        );
        // parseCubeFaces stored cube vertices relative to this element origin, so the rotation
        // turns the element about its own origin.
        rotate(matrices, element.rotation());

        class_4587.class_4665 entry = matrices.method_23760();
        for (FaceDefinition face : element.faces()) {
            class_2960 texture = textureFor(face.textureIndex());
            // Faces whose texture index is not 0 get no texture and are skipped.
            if (texture == null) {
                continue;
            }

            class_4588 vertices = context.vertexConsumers().getBuffer(class_1921.method_23578(texture));
            emitFace(vertices, entry, face, context.light(), context.overlay());
        }

        matrices.method_22909();
    }

    /**
     * Layers three sources per bone: base animation, bite override, then name-based motion;
     * without a base animation it starts from zero position, zero rotation and unit scale.
     */
    private BoneTransform evaluateBoneTransform(BoneDefinition bone, RenderContext context) {
        BoneTransform result = BoneTransform.IDENTITY;

        if (context.baseAnimation() != null) {
            result = context.baseAnimation().evaluate(bone.uuid(), context.animationTime());
        }
        // hasTracks checks for an animator on the bone, not for a particular channel, so the bite
        // only touches bones it animates.
        if (context.biteAnimation() != null && context.biteAnimation().hasTracks(bone.uuid())) {
            BoneTransform bite = context.biteAnimation().evaluate(bone.uuid(), context.biteTime());
            // Bite rotation and position replace the base values instead of adding, while scale
            // stays from the base; channels the bite lacks evaluate to zero and so clear the base
            // value.
            result = result.withRotation(bite.rotation()).withPosition(bite.position());
        }

        return applySecondaryAnimation(bone, result, context);
    }

    /**
     * Adds sine-based motion keyed on bone names; bones not named here keep the keyframed
     * transform unchanged. Rotations are degrees and positions are model units.
     */
    private BoneTransform applySecondaryAnimation(BoneDefinition bone, BoneTransform result, RenderContext context) {
        RedSharkEntity entity = context.entity();
        float time = context.animationTime();
        // wave has a one-second period and slowerWave a 1.6-second period with a phase offset, so
        // bob and roll drift in and out of step.
        float wave = (float) Math.sin(time * Math.PI * 2.0);
        float slowerWave = (float) Math.sin(time * Math.PI * 1.25 + 0.65);
        boolean inWater = entity.method_5799() || entity.method_5869();
        String name = bone.name();

        // The root always returns from this branch, so the tail and fin rules below never apply to
        // it.
        if ("shark_root".equals(name)) {
            if (inWater) {
                // At aggression 1.0 the bob amplitude is 0.24 units, pitch -2.6 degrees and roll
                // amplitude 3.0; at 0.42 they are 0.182, about -1.09 and about 1.90.
                float aggression = entity.isAggressiveSwim() ? 1.0F : 0.42F;
                // Backing away adds 4.5 degrees of pitch and shifts the root 0.10 units along z.
                float backing = entity.isBackingAway() ? 1.0F : 0.0F;
                return new BoneTransform(
                        result.position().add(new Vec3(0.0F, slowerWave * (0.14F + aggression * 0.10F), backing * 0.10F)),
                        result.rotation().add(new Vec3(-2.6F * aggression + backing * 4.5F, 0.0F, wave * (1.1F + aggression * 1.9F))),
                        result.scale()
                );
            }

            // Out of water the root sits 0.20 units lower with a 0.035 bob, pitched 7 degrees and
            // rocking by up to 0.75 degrees.
            return new BoneTransform(
                    result.position().add(new Vec3(0.0F, -0.20F + slowerWave * 0.035F, 0.0F)),
                    result.rotation().add(new Vec3(7.0F, 0.0F, slowerWave * 0.75F)),
                    result.scale()
            );
        }

        // Out of water the tail twitches through its y rotation with amplitudes growing toward the
        // tip, 2.4, 3.2 and 4.0 degrees; segment 2 swings against its neighbours.
        if (!inWater) {
            // Period is 1/1.4, about 0.71 seconds.
            float dryTwitch = (float) Math.sin(time * Math.PI * 2.8);
            if ("tail_segment_1_bone".equals(name)) {
                return result.withRotation(result.rotation().add(new Vec3(0.0F, dryTwitch * 2.4F, 0.0F)));
            }
            if ("tail_segment_2_bone".equals(name)) {
                return result.withRotation(result.rotation().add(new Vec3(0.0F, -dryTwitch * 3.2F, 0.0F)));
            }
            if ("tail_segment_3_bone".equals(name) || "tail_tip_bone".equals(name)) {
                return result.withRotation(result.rotation().add(new Vec3(0.0F, dryTwitch * 4.0F, 0.0F)));
            }
        }

        // This sweep adds on top of attack_swim, or on top of swim when backing away, since render
        // picks swim in that case.
        if (inWater && entity.isAggressiveSwim()) {
            float direction = entity.isBackingAway() ? -1.0F : 1.0F;
            // Backing away slows the sweep from a 0.4-second period to 0.625 seconds and inverts
            // its sign.
            float frequency = entity.isBackingAway() ? 3.2F : 5.0F;
            float extraTail = (float) Math.sin(time * Math.PI * frequency) * direction;
            if ("tail_segment_1_bone".equals(name)) {
                return result.withRotation(result.rotation().add(new Vec3(0.0F, extraTail * 1.8F, 0.0F)));
            }
            if ("tail_segment_2_bone".equals(name)) {
                return result.withRotation(result.rotation().add(new Vec3(0.0F, extraTail * 3.0F, 0.0F)));
            }
            if ("tail_segment_3_bone".equals(name) || "tail_tip_bone".equals(name)) {
                return result.withRotation(result.rotation().add(new Vec3(0.0F, extraTail * 4.6F, 0.0F)));
            }
            // While backing away the pectoral fins flare by 8 degrees of z rotation, right
            // negative and left positive.
            if (entity.isBackingAway() && ("right_pectoral_fin".equals(name) || "left_pectoral_fin".equals(name))) {
                float finSign = "right_pectoral_fin".equals(name) ? -1.0F : 1.0F;
                return result.withRotation(result.rotation().add(new Vec3(0.0F, 0.0F, finSign * 8.0F)));
            }
        }

        return result;
    }

    /**
     * Faces with fewer than three vertices are dropped. A triangle is padded to four vertices by
     * repeating its third vertex, giving a quad with one collapsed edge; every vertex shares the
     * face's single normal.
     */
    private static void emitFace(class_4588 consumer, class_4587.class_4665 entry, FaceDefinition face, int light, int overlay) {
        List<VertexDefinition> faceVertices = face.vertices();
        if (faceVertices.size() < 3) {
            return;
        }

        for (VertexDefinition vertex : faceVertices) {
            emitVertex(consumer, entry, vertex, face.normal(), light, overlay);
        }
        if (faceVertices.size() == 3) {
            emitVertex(consumer, entry, faceVertices.get(2), face.normal(), light, overlay);
        }
    }

    /**
     * Scales the stored position by MODEL_UNIT, then writes white full-alpha color, UV, overlay,
     * light and the face normal in one chain, passing the matrix entry for both position and
     * normal.
     */
    private static void emitVertex(class_4588 consumer, class_4587.class_4665 entry, VertexDefinition vertex, Vec3 normal, int light, int overlay) {
        consumer.method_56824(entry, vertex.position().x() * MODEL_UNIT, vertex.position().y() * MODEL_UNIT, vertex.position().z() * MODEL_UNIT)
                .method_1336(255, 255, 255, 255)
                .method_22913(vertex.u(), vertex.v())
                .method_22922(overlay)
                .method_60803(light)
                .method_60831(entry, normal.x(), normal.y(), normal.z());
    }

    /**
     * Every index other than 0 yields null, which renderNode skips.
     */
    private static class_2960 textureFor(int textureIndex) {
        return textureIndex == 0 ? SHARK_TEXTURE : null;
    }

    /**
     * Applies each nonzero component as its own rotation in degrees, z first, then y, then x;
     * changing the order changes the result whenever more than one component is set, and a zero
     * vector leaves the stack untouched.
     */
    private static void rotate(class_4587 matrices, Vec3 degrees) {
        if (degrees.z() != 0.0F) {
            matrices.method_22907(class_7833.field_40718.rotationDegrees(degrees.z()));
        }
        if (degrees.y() != 0.0F) {
            matrices.method_22907(class_7833.field_40716.rotationDegrees(degrees.y()));
        }
        if (degrees.x() != 0.0F) {
            matrices.method_22907(class_7833.field_40714.rotationDegrees(degrees.x()));
        }
    }

    /**
     * Keeps only each texture's UV size, defaulting to 16 by 16; list position is the index that
     * faces refer to.
     */
    private static List<TextureInfo> parseTextures(JsonArray array) {
        List<TextureInfo> textures = new ArrayList<>();
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            textures.add(new TextureInfo(
                    getFloat(object, "uv_width", 16.0F),
                    getFloat(object, "uv_height", 16.0F)
            ));
        }
        return textures;
    }

    /**
     * A later bone with the same uuid replaces an earlier one; missing origin or rotation arrays,
     * or ones shorter than three, become zero.
     */
    private static Map<String, BoneDefinition> parseBones(JsonArray array) {
        Map<String, BoneDefinition> bones = new HashMap<>();
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            BoneDefinition bone = new BoneDefinition(
                    object.get("uuid").getAsString(),
                    object.get("name").getAsString(),
                    parseVec3(object.getAsJsonArray("origin"), Vec3.ZERO),
                    parseVec3(object.getAsJsonArray("rotation"), Vec3.ZERO)
            );
            bones.put(bone.uuid(), bone);
        }
        return bones;
    }

    /**
     * Cubes and meshes share one map, and any type other than mesh is read as a cube.
     */
    private static Map<String, ElementDefinition> parseElements(JsonArray array, List<TextureInfo> textures) {
        Map<String, ElementDefinition> elements = new HashMap<>();
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            String uuid = object.get("uuid").getAsString();
            String type = object.get("type").getAsString();
            Vec3 origin = parseVec3(object.getAsJsonArray("origin"), Vec3.ZERO);
            Vec3 rotation = parseVec3(object.getAsJsonArray("rotation"), Vec3.ZERO);
            // Both flags default to true when absent; the stored visible value is their
            // conjunction, which renderNode tests.
            boolean visible = !object.has("visibility") || object.get("visibility").getAsBoolean();
            boolean export = !object.has("export") || object.get("export").getAsBoolean();

            List<FaceDefinition> faces = "mesh".equals(type)
                    ? parseMeshFaces(object, textures)
                    : parseCubeFaces(object, origin, textures);

            boolean included = visible && export;
            elements.put(uuid, new ElementDefinition(uuid, origin, rotation, included, faces));
        }
        return elements;
    }

    /**
     * Vertex positions are taken as stored and looked up by id for each face; UVs are per vertex
     * under the same id and divided by the texture size, e.g. u 8 on a 16-wide texture gives 0.5.
     * The order of the face's vertices array fixes the normal's direction.
     */
    private static List<FaceDefinition> parseMeshFaces(JsonObject object, List<TextureInfo> textures) {
        Map<String, Vec3> positions = new HashMap<>();
        JsonObject vertices = object.getAsJsonObject("vertices");
        for (Map.Entry<String, JsonElement> entry : vertices.entrySet()) {
            positions.put(entry.getKey(), parseVec3(entry.getValue().getAsJsonArray(), Vec3.ZERO));
        }

        List<FaceDefinition> result = new ArrayList<>();
        JsonObject faces = object.getAsJsonObject("faces");
        for (Map.Entry<String, JsonElement> entry : faces.entrySet()) {
            JsonObject face = entry.getValue().getAsJsonObject();
            int texture = getInt(face, "texture", -1);
            // Faces with no texture, a JSON null texture or an index outside the texture list are
            // skipped, as are faces using index 1.
            if (texture < 0 || texture >= textures.size()) {
                continue;
            }
            if (texture == 1) {
                continue;
            }

            TextureInfo textureInfo = textures.get(texture);
            JsonObject uvMap = face.getAsJsonObject("uv");
            JsonArray vertexIds = face.getAsJsonArray("vertices");
            List<VertexDefinition> faceVertices = new ArrayList<>();
            for (JsonElement idElement : vertexIds) {
                String id = idElement.getAsString();
                Vec3 position = positions.get(id);
                JsonArray uv = uvMap.getAsJsonArray(id);
                faceVertices.add(new VertexDefinition(
                        position,
                        uv.get(0).getAsFloat() / textureInfo.uvWidth(),
                        uv.get(1).getAsFloat() / textureInfo.uvHeight()
                ));
            }
            result.add(new FaceDefinition(texture, faceVertices, calculateNormal(faceVertices)));
        }
        return result;
    }

    /**
     * from and to become relative to the element origin so the element rotates about it when
     * drawn. The four uv numbers are u0, v0, u1, v1 in texture pixels, normalised by texture size.
     */
    private static List<FaceDefinition> parseCubeFaces(JsonObject object, Vec3 origin, List<TextureInfo> textures) {
        Vec3 from = parseVec3(object.getAsJsonArray("from"), Vec3.ZERO).subtract(origin);
        Vec3 to = parseVec3(object.getAsJsonArray("to"), Vec3.ZERO).subtract(origin);
        JsonObject faces = object.getAsJsonObject("faces");
        List<FaceDefinition> result = new ArrayList<>();

        for (Map.Entry<String, JsonElement> entry : faces.entrySet()) {
            JsonObject face = entry.getValue().getAsJsonObject();
            int texture = getInt(face, "texture", -1);
            // Cube faces also need a uv array, unlike mesh faces, whose UVs are read per vertex.
            if (texture < 0 || texture >= textures.size() || texture == 1 || !face.has("uv")) {
                continue;
            }

            TextureInfo textureInfo = textures.get(texture);
            JsonArray uv = face.getAsJsonArray("uv");
            float u0 = uv.get(0).getAsFloat() / textureInfo.uvWidth();
            float v0 = uv.get(1).getAsFloat() / textureInfo.uvHeight();
            float u1 = uv.get(2).getAsFloat() / textureInfo.uvWidth();
            float v1 = uv.get(3).getAsFloat() / textureInfo.uvHeight();
            List<Vec3> positions = cubeFacePositions(entry.getKey(), from, to);
            // Corners get (u0,v0), (u1,v0), (u1,v1) and (u0,v1) in turn, so the UV rectangle
            // follows the corner order from cubeFacePositions.
            List<VertexDefinition> vertices = List.of(
                    new VertexDefinition(positions.get(0), u0, v0),
                    new VertexDefinition(positions.get(1), u1, v0),
                    new VertexDefinition(positions.get(2), u1, v1),
                    new VertexDefinition(positions.get(3), u0, v1)
            );
            result.add(new FaceDefinition(texture, vertices, calculateNormal(vertices)));
        }
        return result;
    }

    /**
     * Vertical sides start on the top row, and each side is wound so calculateNormal points
     * outward; e.g. north with from (0,0,0) and to (1,1,1) gives edges (1,0,0) and (1,-1,0), whose
     * cross product is (0,0,-1).
     */
    private static List<Vec3> cubeFacePositions(String face, Vec3 from, Vec3 to) {
        return switch (face) {
            case "north" -> List.of(
                    new Vec3(from.x(), to.y(), from.z()),
                    new Vec3(to.x(), to.y(), from.z()),
                    new Vec3(to.x(), from.y(), from.z()),
                    new Vec3(from.x(), from.y(), from.z())
            );
            case "south" -> List.of(
                    new Vec3(to.x(), to.y(), to.z()),
                    new Vec3(from.x(), to.y(), to.z()),
                    new Vec3(from.x(), from.y(), to.z()),
                    new Vec3(to.x(), from.y(), to.z())
            );
            case "west" -> List.of(
                    new Vec3(from.x(), to.y(), to.z()),
                    new Vec3(from.x(), to.y(), from.z()),
                    new Vec3(from.x(), from.y(), from.z()),
                    new Vec3(from.x(), from.y(), to.z())
            );
            case "east" -> List.of(
                    new Vec3(to.x(), to.y(), from.z()),
                    new Vec3(to.x(), to.y(), to.z()),
                    new Vec3(to.x(), from.y(), to.z()),
                    new Vec3(to.x(), from.y(), from.z())
            );
            case "up" -> List.of(
                    new Vec3(from.x(), to.y(), to.z()),
                    new Vec3(to.x(), to.y(), to.z()),
                    new Vec3(to.x(), to.y(), from.z()),
                    new Vec3(from.x(), to.y(), from.z())
            );
            case "down" -> List.of(
                    new Vec3(from.x(), from.y(), from.z()),
                    new Vec3(to.x(), from.y(), from.z()),
                    new Vec3(to.x(), from.y(), to.z()),
                    new Vec3(from.x(), from.y(), to.z())
            );
            // An unrecognised side name gives four coincident points, which calculateNormal
            // resolves to straight up.
            default -> List.of(Vec3.ZERO, Vec3.ZERO, Vec3.ZERO, Vec3.ZERO);
        };
    }

    /**
     * Uses only the first three vertices: the normalised cross product of v1 minus v0 and v2 minus
     * v0. Fewer than three vertices, or a near-zero product from collinear or coincident points,
     * give (0,1,0).
     */
    private static Vec3 calculateNormal(List<VertexDefinition> vertices) {
        if (vertices.size() < 3) {
            return new Vec3(0.0F, 1.0F, 0.0F);
        }

        Vector3f a = vertices.get(1).position().toVector().sub(vertices.get(0).position().toVector());
        Vector3f b = vertices.get(2).position().toVector().sub(vertices.get(0).position().toVector());
        Vector3f normal = a.cross(b);
        if (normal.lengthSquared() < 1.0e-8F) {
            normal.set(0.0F, 1.0F, 0.0F);
        } else {
            normal.normalize();
        }
        return new Vec3(normal.x(), normal.y(), normal.z());
    }

    /**
     * length defaults to one second, and only a loop value of exactly loop makes an animation
     * repeat; any other value holds at the end.
     */
    private static Map<String, AnimationDefinition> parseAnimations(JsonArray array) {
        Map<String, AnimationDefinition> animations = new HashMap<>();
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            String name = object.get("name").getAsString();
            float length = getFloat(object, "length", 1.0F);
            boolean loop = "loop".equals(getString(object, "loop", "once"));
            Map<String, BoneAnimation> boneAnimations = new HashMap<>();
            JsonObject animators = object.getAsJsonObject("animators");
            for (Map.Entry<String, JsonElement> animatorEntry : animators.entrySet()) {
                String boneUuid = animatorEntry.getKey();
                JsonObject animator = animatorEntry.getValue().getAsJsonObject();
                Map<String, List<Keyframe>> channels = new HashMap<>();
                JsonArray keyframes = animator.getAsJsonArray("keyframes");
                for (JsonElement keyframeElement : keyframes) {
                    JsonObject keyframeObject = keyframeElement.getAsJsonObject();
                    String channel = keyframeObject.get("channel").getAsString();
                    float time = keyframeObject.get("time").getAsFloat();
                    JsonArray points = keyframeObject.getAsJsonArray("data_points");
                    // Only the first data point is read, with x, y and z stored as strings; a
                    // keyframe with no data points holds zero.
                    Vec3 value = points.size() == 0 ? Vec3.ZERO : parseStringVec3(points.get(0).getAsJsonObject(), Vec3.ZERO);
                    channels.computeIfAbsent(channel, ignored -> new ArrayList<>()).add(new Keyframe(time, value));
                }
                for (List<Keyframe> keyframesForChannel : channels.values()) {
                    // BoneAnimation.evaluate relies on ascending times for its bounds and search;
                    // List.sort is stable, so keyframes with equal times keep file order.
                    keyframesForChannel.sort(Comparator.comparingDouble(Keyframe::time));
                }
                boneAnimations.put(boneUuid, new BoneAnimation(channels));
            }
            animations.put(name, new AnimationDefinition(length, loop, boneAnimations));
        }
        return animations;
    }

    private static List<Node> parseNodes(JsonArray array) {
        List<Node> nodes = new ArrayList<>();
        for (JsonElement element : array) {
            nodes.add(parseNode(element));
        }
        return nodes;
    }

    /**
     * An entry is either a bare uuid string, with no children, or an object with a uuid and
     * optional children.
     */
    private static Node parseNode(JsonElement element) {
        if (element.isJsonPrimitive()) {
            return new Node(element.getAsString(), List.of());
        }

        JsonObject object = element.getAsJsonObject();
        List<Node> children = object.has("children") ? parseNodes(object.getAsJsonArray("children")) : List.of();
        return new Node(object.get("uuid").getAsString(), children);
    }

    /**
     * Null or short arrays give the fallback; entries beyond the third are ignored.
     */
    private static Vec3 parseVec3(JsonArray array, Vec3 fallback) {
        if (array == null || array.size() < 3) {
            return fallback;
        }
        return new Vec3(array.get(0).getAsFloat(), array.get(1).getAsFloat(), array.get(2).getAsFloat());
    }

    /**
     * A component missing from the object takes the fallback's value; if any present component is
     * not a plain number, the whole vector falls back.
     */
    private static Vec3 parseStringVec3(JsonObject object, Vec3 fallback) {
        try {
            return new Vec3(
                    Float.parseFloat(getString(object, "x", Float.toString(fallback.x()))),
                    Float.parseFloat(getString(object, "y", Float.toString(fallback.y()))),
                    Float.parseFloat(getString(object, "z", Float.toString(fallback.z())))
            );
        } catch (NumberFormatException exception) {
            return fallback;
        }
    }

    private static float getFloat(JsonObject object, String key, float fallback) {
        return object.has(key) ? object.get(key).getAsFloat() : fallback;
    }

    /**
     * Unlike getFloat and getString, an explicit JSON null counts as missing, so a null texture
     * becomes -1 and the face is skipped.
     */
    private static int getInt(JsonObject object, String key, int fallback) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsInt() : fallback;
    }

    private static String getString(JsonObject object, String key, String fallback) {
        return object.has(key) ? object.get(key).getAsString() : fallback;
    }

    @Environment(EnvType.CLIENT)
    private record TextureInfo(float uvWidth, float uvHeight) {
    }

    @Environment(EnvType.CLIENT)
    private record BoneDefinition(String uuid, String name, Vec3 origin, Vec3 rotation) {
    }

    @Environment(EnvType.CLIENT)
    private record ElementDefinition(String uuid, Vec3 origin, Vec3 rotation, boolean visible, List<FaceDefinition> faces) {
    }

    @Environment(EnvType.CLIENT)
    private record FaceDefinition(int textureIndex, List<VertexDefinition> vertices, Vec3 normal) {
    }

    @Environment(EnvType.CLIENT)
    private record VertexDefinition(Vec3 position, float u, float v) {
    }

    @Environment(EnvType.CLIENT)
    private record Node(String uuid, List<Node> children) {
    }

    @Environment(EnvType.CLIENT)
    private record Keyframe(float time, Vec3 value) {
    }

    @Environment(EnvType.CLIENT)
    private record BoneAnimation(Map<String, List<Keyframe>> channels) {
        /**
         * Clamped linear interpolation: before the first time or after the last it returns that
         * end value. With keyframes at 0 holding 0 and at 0.5 holding 10, time 0.2 gives progress
         * 0.4 and value 4. The fallback is used only when the channel has no keyframes.
         */
        private Vec3 evaluate(String channel, float time, Vec3 fallback) {
            List<Keyframe> keyframes = this.channels.get(channel);
            if (keyframes == null || keyframes.isEmpty()) {
                return fallback;
            }
            if (time <= keyframes.get(0).time()) {
                return keyframes.get(0).value();
            }

            Keyframe last = keyframes.get(keyframes.size() - 1);
            if (time >= last.time()) {
                return last.value();
            }

            for (int index = 0; index < keyframes.size() - 1; index++) {
                Keyframe from = keyframes.get(index);
                Keyframe to = keyframes.get(index + 1);
                if (time >= from.time() && time <= to.time()) {
                    // The floor prevents division by zero when two keyframes share a time.
                    float duration = Math.max(1.0e-6F, to.time() - from.time());
                    float progress = (time - from.time()) / duration;
                    return from.value().lerp(to.value(), progress);
                }
            }
            return last.value();
        }
    }

    @Environment(EnvType.CLIENT)
    private record AnimationDefinition(float length, boolean loop, Map<String, BoneAnimation> bones) {
        private BoneTransform evaluate(String boneUuid, float rawTime) {
            BoneAnimation animation = this.bones.get(boneUuid);
            if (animation == null) {
                return BoneTransform.IDENTITY;
            }

            // Looping wraps time into [0, length), e.g. length 2 and raw 5.3 give 1.3; otherwise
            // time stops at length so the last pose holds. A looping animation of zero length is
            // clamped instead of wrapped.
            float time = this.loop && this.length > 0.0F ? rawTime - (float) Math.floor(rawTime / this.length) * this.length : Math.min(rawTime, this.length);
            return new BoneTransform(
                    animation.evaluate("position", time, Vec3.ZERO),
                    animation.evaluate("rotation", time, Vec3.ZERO),
                    animation.evaluate("scale", time, Vec3.ONE)
            );
        }

        /**
         * True when an animator exists for the bone, even if it has no rotation or position
         * keyframes.
         */
        private boolean hasTracks(String boneUuid) {
            return this.bones.containsKey(boneUuid);
        }
    }

    @Environment(EnvType.CLIENT)
    private record BoneTransform(Vec3 position, Vec3 rotation, Vec3 scale) {
        /**
         * Zero position and rotation with unit scale; used when no animation or animator covers a
         * bone.
         */
        private static final BoneTransform IDENTITY = new BoneTransform(Vec3.ZERO, Vec3.ZERO, Vec3.ONE);

        private BoneTransform withRotation(Vec3 newRotation) {
            return new BoneTransform(this.position, newRotation, this.scale);
        }

        private BoneTransform withPosition(Vec3 newPosition) {
            return new BoneTransform(newPosition, this.rotation, this.scale);
        }
    }

    /**
     * Per-frame values computed once in render and shared by every node of the recursive walk.
     */
    @Environment(EnvType.CLIENT)
    private record RenderContext(
            RedSharkEntity entity,
            class_4597 vertexConsumers,
            int light,
            int overlay,
            AnimationDefinition baseAnimation,
            float animationTime,
            AnimationDefinition biteAnimation,
            float biteTime
    ) {
    }

    @Environment(EnvType.CLIENT)
    private record Vec3(float x, float y, float z) {
        private static final Vec3 ZERO = new Vec3(0.0F, 0.0F, 0.0F);
        private static final Vec3 ONE = new Vec3(1.0F, 1.0F, 1.0F);

        private Vec3 add(Vec3 other) {
            return new Vec3(this.x + other.x, this.y + other.y, this.z + other.z);
        }

        private Vec3 subtract(Vec3 other) {
            return new Vec3(this.x - other.x, this.y - other.y, this.z - other.z);
        }

        /**
         * progress 0 gives this vector and 1 gives other; values outside that range extrapolate.
         */
        private Vec3 lerp(Vec3 other, float progress) {
            return new Vec3(
                    this.x + (other.x - this.x) * progress,
                    this.y + (other.y - this.y) * progress,
                    this.z + (other.z - this.z) * progress
            );
        }

        /**
         * Copies into a mutable JOML vector because calculateNormal's sub, cross and normalize
         * change it in place.
         */
        private Vector3f toVector() {
            return new Vector3f(this.x, this.y, this.z);
        }
    }
}
