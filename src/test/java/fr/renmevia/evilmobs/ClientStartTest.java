/*
 * Starts the server and client, checks how many model layers and renderer factories are
 * registered, and checks that every factory builds. It then ticks a client with a local player: a
 * sprinting player keeps sprinting, but under the ASLEEP effect the tick clears both the sprint
 * and the velocity.
 */
package fr.renmevia.evilmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.renmevia.evilmobs.effect.ModStatusEffects;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.class_1293;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_5599;
import net.minecraft.class_5617;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_897;

import org.junit.jupiter.api.Test;

/** The client entrypoint registers layers and renderers, and its tick holds an asleep player still. */
class ClientStartTest {
    @Test
    void clientEntrypointBuildsRenderersAndFreezesAsleepPlayer() {
        StandInLauncher.startServer();
        StandInLauncher.startClient();

        // Three model layers and 16 renderer factories, all building non-null renderers.
        assertEquals(3, EntityModelLayerRegistry.PROVIDERS.size());
        assertEquals(16, EntityRendererRegistry.FACTORIES.size());
        List<class_897<?>> renderers = StandInLauncher.buildRenderers(new class_5617.class_5618(new class_5599()));
        assertEquals(16, renderers.size());
        renderers.forEach(renderer -> assertNotNull(renderer));

        class_310 client = new class_310();
        // A tick with no player set must run without failing.
        StandInLauncher.tickClient(client);

        class_746 player = new class_746(new class_638());
        client.field_1724 = player;
        player.method_5728(true);
        player.method_18799(new class_243(0.4, 0.0, 0.3));
        StandInLauncher.tickClient(client);
        assertTrue(player.method_5624(), "awake players keep sprinting");

        // ASLEEP lasts 100 ticks; on the next tick sprinting stops and the velocity set just
        // before it becomes zero.
        player.method_6092(new class_1293(ModStatusEffects.ASLEEP, 100, 0));
        player.method_18799(new class_243(0.4, 0.0, 0.3));
        StandInLauncher.tickClient(client);
        assertFalse(player.method_5624());
        assertEquals(class_243.field_1353, player.method_18798());
    }
}
