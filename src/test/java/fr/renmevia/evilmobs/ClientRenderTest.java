/*
 * Builds renderers and models from the factories the client start registers. It checks them by
 * drawing into a provider that records every vertex position and every layer requested. Models are
 * posed directly and their parts' angles read back by name. Renderers are drawn, and their
 * vertices are compared in order, within 1.0E-4, against expected transforms of earlier draws. The
 * shared context ctx is built once, so the item, held-item and block draw lists it holds grow
 * across draws, and each check reads the last entry. Tracked values are set by reflection on the
 * entity's static key fields.
 */
package fr.renmevia.evilmobs;

import static org.junit.jupiter.api.Assertions.*;

import fr.renmevia.evilmobs.client.model.RedSharkBlockbenchModel;
import fr.renmevia.evilmobs.entity.*;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.*;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Models, renderers and feature renderers, built from what the client start registers. */
@SuppressWarnings({"unchecked", "rawtypes"})
class ClientRenderTest {
    // Tolerance for pitches, yaws and scales.
    static final float E = 1.0E-5F;
    static class_5617.class_5618 ctx;
    final class_638 world = new class_638(3L);
    final List<Vector3f> verts = new ArrayList<>();
    final List<class_1921> layers = new ArrayList<>();
    // Each call logs the layer and returns a consumer that appends the position of every vertex it
    // is given.
    final class_4597 provider = layer -> {
        layers.add(layer);
        return new class_4588() {
            @Override
            public class_4588 method_22912(float x, float y, float z) {
                verts.add(new Vector3f(x, y, z));
                return this;
            }
        };
    };

    @BeforeAll
    static void start() {
        StandInLauncher.startServer();
        StandInLauncher.startClient();
        // One context serves all tests, made after the client start has filled the registries.
        ctx = new class_5617.class_5618(new class_5599());
    }

    static class_897 renderer(class_1299 type) {
        // Builds a new renderer on each call from the registered factory.
        return EntityRendererRegistry.FACTORIES.get(type).method_32166(ctx);
    }

    static class_583 model(class_1299 type) {
        // Only class_922 renderers carry a model here; any other type fails the cast.
        return ((class_922) renderer(type)).method_4038();
    }

    /** Sets a tracked value as the server's sync does. */
    static void track(class_1297 entity, String name, Object value) throws Exception {
        // getDeclaredField looks only at the entity's own class, so the key must be declared
        // there, as BREATHING_FIRE is on ReversePhantomEntity; the static field is read with null.
        var field = entity.getClass().getDeclaredField(name);
        field.setAccessible(true);
        entity.method_5841().method_12778((class_2940) field.get(null), value);
    }

    List<Vector3f> draw(class_897 renderer, class_1297 entity, float yaw) {
        verts.clear();
        layers.clear();
        class_4587 matrices = new class_4587();
        renderer.method_3936(entity, yaw, 1.0F, matrices, provider, 0xF000F0);
        // A renderer that leaves a push unpopped, or a transform behind, fails here.
        assertTrue(matrices.method_22911());
        assertEquals(new Matrix4f(), matrices.method_23760().method_23761(), "stack left as found");
        // Copied because the next draw clears verts.
        return new ArrayList<>(verts);
    }

    static void assertVerts(List<Vector3f> expected, List<Vector3f> actual) {
        assertEquals(expected.size(), actual.size());
        for (int i = 0; i < expected.size(); i++) {
            assertTrue(expected.get(i).distance(actual.get(i)) < 1.0E-4F, expected.get(i) + " vs " + actual.get(i));
        }
    }

    /** Poses with limb distance d and hand swing s; returns the root. */
    static class_630 pose(class_5597 model, class_1297 entity, float d, float s) {
        // Hand swing is set before posing, since the pose reads it.
        model.field_3447 = s;
        model.method_2819(entity, 0, d, 0, 0, 0);
        return model.method_32008();
    }

    static float pitch(class_630 root, String... path) {
        // Each name steps down to a child part, and the last part's pitch is returned.
        for (String name : path) {
            root = root.method_32086(name);
        }
        return root.field_3654;
    }

    @Test
    void modelsPoseTheirPartsFromEntityState() throws Exception {
        class_5597 golem = (class_5597) model(ModEntities.STONE_GOLEM);
        StoneGolemEntity stoneGolem = ModEntities.STONE_GOLEM.method_5883(world);
        // Limb distance 1 with limb angle 0 swings the legs to ±0.98. Posing again gives the same
        // root height, so nothing builds up between frames. A hand swing of 0.5 adds
        // sin(0.45π)·0.22 ≈ 0.217 to the right arm's -0.82.
        class_630 root = pose(golem, stoneGolem, 1, 0);
        float rootY = root.field_3656;
        assertEquals(0.98F, pitch(root, "right_leg"), E);
        assertEquals(-0.98F, pitch(root, "left_leg"), E);
        assertEquals(rootY, pose(golem, stoneGolem, 1, 0).field_3656, "each frame starts from the baked pose");
        assertEquals(-0.82F + Math.sin(0.45 * Math.PI) * 0.22F, pitch(pose(golem, stoneGolem, 1, 0.5F), "right_arm"), E);

        EvilMushroomEntity mushroom = ModEntities.EVIL_MUSHROOM.method_5883(world);
        // Status byte 101 followed by 12 ticks leaves the cap at 0.3 and the right arm at -0.62.
        mushroom.method_5711((byte) 101);
        for (int tick = 0; tick < 12; tick++) mushroom.method_5773();
        root = pose((class_5597) model(ModEntities.EVIL_MUSHROOM), mushroom, 0, 0);
        assertEquals(0.3F, pitch(root, "body", "cap"), E);
        assertEquals(-0.62F, pitch(root, "right_arm"), E);

        class_5597 goblin = (class_5597) model(ModEntities.GOBLIN);
        // Swing 0.5 gives the left arm -2.15 + sin(√0.5·π)·1.05 ≈ -1.32 and turns the body to yaw
        // -0.3.
        root = pose(goblin, ModEntities.GOBLIN.method_5883(world), 0, 0.5F);
        assertEquals(-2.15F + Math.sin(Math.sqrt(0.5) * Math.PI) * 1.05F, pitch(root, "left_arm"), E);
        assertEquals(-0.3F, root.method_32086("body").field_3675, E);

        class_623 crawler = (class_623) model(ModEntities.CRAWLER_ZOMBIE);
        CrawlerZombieEntity crawlerZombie = ModEntities.CRAWLER_ZOMBIE.method_5883(world);
        // A standing crawler's body lies at pitch π/2. Once LEAPING is tracked true the body lifts
        // to 1.42 and field_3401 goes to -1.1.
        crawler.method_2819(crawlerZombie, 0, 0, 0, 0, 0);
        assertEquals(Math.PI / 2, crawler.field_3391.field_3654, E);
        track(crawlerZombie, "LEAPING", true);
        crawler.method_2819(crawlerZombie, 0, 0, 0, 0, 0);
        assertEquals(1.42F, crawler.field_3391.field_3654, E);
        assertEquals(-1.1F, crawler.field_3401.field_3654, E);

        class_623 drowned = (class_623) model(ModEntities.CRAWLER_DROWNED);
        CrawlerDrownedEntity crawlerDrowned = ModEntities.CRAWLER_DROWNED.method_5883(world);
        // In water the drowned's body pitch is 1.52.
        world.method_8652(crawlerDrowned.method_24515(), class_2246.field_10382.method_9564(), 3);
        drowned.method_2819(crawlerDrowned, 0, 0, 0, 0, 0);
        assertEquals(1.52F, drowned.field_3391.field_3654, E);
    }

    @Test
    void renderersTextureScaleAndTurn() throws Exception {
        for (class_1299 type : EntityRendererRegistry.FACTORIES.keySet()) {
            // Each texture in the evilmobs namespace must exist as a resource; other namespaces
            // are not checked.
            class_2960 texture = renderer(type).method_3931(type.method_5883(world));
            assertTrue(!texture.method_12836().equals("evilmobs")
                    || getClass().getResource("/assets/evilmobs/" + texture.method_12832()) != null, texture.toString());
        }

        class_897 phantomRenderer = renderer(ModEntities.REVERSE_PHANTOM);
        ReversePhantomEntity phantom = ModEntities.REVERSE_PHANTOM.method_5883(world);
        List<Vector3f> small = draw(phantomRenderer, phantom, 0);
        // Size 2 scales every vertex by 1.3 relative to size 0.
        phantom.method_7091(2);
        List<Vector3f> large = draw(phantomRenderer, phantom, 0);
        assertVerts(small.stream().map(v -> new Vector3f(v).mul(1.3F)).toList(), large);
        track(phantom, "BREATHING_FIRE", true);
        // Breathing fire adds a head tilt: a turn of π about Y, a pitch of -8 + sin(0.55)·2.2 ≈
        // -6.85 degrees, a small shift, then the turn undone.
        Matrix4f tilt = new Matrix4f().rotateY((float) Math.PI).rotateX((float) Math.toRadians(-8.0 + Math.sin(0.55) * 2.2))
                .translate(0, -0.025F, -0.035F).rotateY((float) -Math.PI);
        assertVerts(large.stream().map(v -> tilt.transformPosition(new Vector3f(v))).toList(), draw(phantomRenderer, phantom, 0));

        class_897 sharkRenderer = renderer(ModEntities.RED_SHARK);
        RedSharkEntity shark = ModEntities.RED_SHARK.method_5883(world);
        // Pitch 20 and field_6235 at 5 feed the expected stack; a yaw of 30 gives a Y turn of 150
        // degrees.
        shark.method_36457(20);
        shark.field_6235 = 5;
        for (boolean water : new boolean[] {false, true}) {
            class_4587 expected = new class_4587();
            expected.method_22907(class_7833.field_40716.rotationDegrees(150));
            // Only in water does the pitch become an X rotation.
            if (water) {
                world.method_8652(shark.method_24515(), class_2246.field_10382.method_9564(), 3);
                expected.method_22907(class_7833.field_40714.rotationDegrees(20));
            }
            // The Z roll is sin(0.4π)·13 ≈ 12.4 degrees.
            expected.method_22907(class_7833.field_40718.rotationDegrees((float) Math.sin(0.4 * Math.PI) * 13));
            List<Vector3f> drawn = draw(sharkRenderer, shark, 30);
            verts.clear();
            // The renderer's output must match the Blockbench model drawn directly with the
            // expected stack.
            RedSharkBlockbenchModel.load().render(shark, 1.0F, expected, provider, 0xF000F0);
            assertVerts(verts, drawn);
        }
        // Back on air, BITE_TICKS 5 still changes the vertices.
        world.method_8652(shark.method_24515(), class_2246.field_10124.method_9564(), 3);
        List<Vector3f> dry = draw(sharkRenderer, shark, 30);
        track(shark, "BITE_TICKS", 5);
        assertFalse(dry.equals(draw(sharkRenderer, shark, 30)), "the bite clip plays on land too");

        LifeDrainOrbEntity orb = ModEntities.LIFE_DRAIN_ORB.method_5883(world);
        // VISUAL_SCALE 2 shows up as a uniform scale of 2 on the last item draw.
        track(orb, "VISUAL_SCALE", 2.0F);
        draw(renderer(ModEntities.LIFE_DRAIN_ORB), orb, 0);
        List<class_918.Draw> items = ctx.method_32168().draws;
        assertEquals(new Vector3f(2), items.get(items.size() - 1).position().getScale(new Vector3f()));
    }

    @Test
    void featureRenderersDrawHeldItemHiveRodAndCharge() throws Exception {
        class_922 goblinRenderer = (class_922) renderer(ModEntities.GOBLIN);
        GoblinEntity goblin = ModEntities.GOBLIN.method_5883(world);
        List<class_759.Draw> held = ctx.method_43338().draws;
        class_1792[] items = {class_1802.field_8371, class_1802.field_8475, class_1802.field_8102, class_1802.field_8399, class_1802.field_8626};
        float[] scales = {0.82F, 0.76F, 0.64F, 0.62F, 0.60F};
        // The goblin's first feature renderer draws the item in that slot, each item at its own
        // scale, from 0.82 down to 0.60.
        for (int i = 0; i < items.length; i++) {
            goblin.method_5673(class_1304.field_6173, new class_1799(items[i]));
            ((class_3887) goblinRenderer.field_4738.get(0)).method_4199(new class_4587(), provider, 0, goblin, 0, 0, 0, 0, 0, 0);
            class_759.Draw draw = held.get(held.size() - 1);
            assertEquals(items[i], draw.stack().method_7909());
            assertEquals(scales[i], draw.position().getScale(new Vector3f()).x, E);
        }
        // The last item, the one named tnt below, must be placed from the arm's transform, then
        // shifted, turned -90 degrees about X and π about Y, nudged, and scaled by its 0.6.
        class_4587 hand = new class_4587();
        ((class_3881) goblinRenderer.method_4038()).method_2803(class_1306.field_6183, hand);
        Matrix4f tnt = new Matrix4f(hand.method_23760().method_23761()).translate(-0.62F / 16, 6.48F / 16, 0.18F / 16)
                .rotateX((float) Math.toRadians(-90)).rotateY((float) Math.PI).translate(0, -0.026F, 0.028F).scale(0.6F);
        assertTrue(tnt.equals(held.get(held.size() - 1).position(), E));

        class_897 hiveRenderer = renderer(ModEntities.BEEHIVE_ZOMBIE);
        BeehiveZombieEntity hiveZombie = ModEntities.BEEHIVE_ZOMBIE.method_5883(world);
        // The hive adds one held-item draw; with HAS_HIVE false nothing more is drawn.
        int drawn = held.size();
        draw(hiveRenderer, hiveZombie, 0);
        assertEquals(drawn + 1, held.size());
        track(hiveZombie, "HAS_HIVE", false);
        draw(hiveRenderer, hiveZombie, 0);
        assertEquals(drawn + 1, held.size());

        class_897 rodRenderer = renderer(ModEntities.LIGHTNING_ROD_ZOMBIE);
        LightningRodZombieEntity rodZombie = ModEntities.LIGHTNING_ROD_ZOMBIE.method_5883(world);
        List<class_776.Draw> rods = ctx.method_43337().draws;
        List<Matrix4f> placed = new ArrayList<>();
        // Variants 7 and -1 place the rod the same way, and differently from variant 0.
        for (int variant : new int[] {7, -1, 0}) {
            track(rodZombie, "HEAD_ROD_VARIANT", variant);
            draw(rodRenderer, rodZombie, 0);
            placed.add(rods.get(rods.size() - 1).position());
        }
        assertEquals(placed.get(0), placed.get(1));
        assertNotEquals(placed.get(0), placed.get(2));
        // The energy swirl layer with the creeper armor texture appears only once CHARGED is true.
        assertFalse(layers.toString().contains("energy_swirl"));
        track(rodZombie, "CHARGED", true);
        draw(rodRenderer, rodZombie, 0);
        assertTrue(layers.toString().contains("energy_swirl[minecraft:textures/entity/creeper/creeper_armor.png"));
    }
}
