// Stand-in for Fabric Loader's launch (host): starts the mod's entrypoints on the stand-in game; not the real loader.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1299;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3218;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5599;
import net.minecraft.class_5601;
import net.minecraft.class_5617;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_897;

/**
 * Does the host's part and no more: reads fabric.mod.json from the classpath, creates the
 * entrypoints it names by class name and calls them as Fabric does, builds the registered entity
 * renderers, and fires the tick events the mod registered.
 */
public final class StandInLauncher {
    private StandInLauncher() {
    }

    public static void main(String[] args) {
        startServer();
        startClient();
        List<class_897<?>> renderers = buildRenderers(new class_5617.class_5618(new class_5599()));
        System.out.println("[host] built " + renderers.size() + " entity renderers");

        class_3218 world = new class_3218();
        class_310 client = new class_310();
        client.field_1724 = new class_746(new class_638());
        for (int tick = 0; tick < 20; tick++) {
            tickServerWorld(world);
            tickClient(client);
        }
        System.out.println("[host] ran 20 server-world and client ticks");

        if (args.length > 0 && "config".equals(args[0])) {
            class_332 context = openConfigScreen(client, null);
            for (class_332.TextDraw text : context.texts) {
                System.out.println(text.text());
            }
            StringBuilder buttons = new StringBuilder("Buttons:");
            for (Object child : client.field_1755.method_25396()) {
                if (child instanceof class_4185 button) {
                    buttons.append(" [").append(button.method_25369().getString()).append(']');
                }
            }
            System.out.println(buttons);
        }
    }

    /** The parsed fabric.mod.json of the mod on the classpath. */
    public static JsonObject modJson() {
        try (InputStream stream = StandInLauncher.class.getResourceAsStream("/fabric.mod.json")) {
            if (stream == null) {
                throw new IllegalStateException("fabric.mod.json is not on the classpath");
            }
            return JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException exception) {
            throw new IllegalStateException("Unable to read fabric.mod.json", exception);
        }
    }

    /** Creates every entrypoint of the given key by class name, in the order the file lists them. */
    public static <T> List<T> entrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        JsonObject entrypoints = modJson().getAsJsonObject("entrypoints");
        if (entrypoints == null || !entrypoints.has(key)) {
            return result;
        }
        for (JsonElement element : entrypoints.getAsJsonArray(key)) {
            try {
                Class<?> entrypointClass = Class.forName(element.getAsString());
                result.add(type.cast(entrypointClass.getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException exception) {
                throw new IllegalStateException("Unable to create entrypoint " + element, exception);
            }
        }
        return result;
    }

    public static void startServer() {
        for (ModInitializer initializer : entrypoints("main", ModInitializer.class)) {
            initializer.onInitialize();
        }
    }

    public static void startClient() {
        for (ClientModInitializer initializer : entrypoints("client", ClientModInitializer.class)) {
            initializer.onInitializeClient();
        }
        // The game bakes the registered layers when it loads resources.
        for (Map.Entry<class_5601, EntityModelLayerRegistry.TexturedModelDataProvider> entry
                : EntityModelLayerRegistry.PROVIDERS.entrySet()) {
            class_5599.LAYERS.put(entry.getKey(), entry.getValue().createModelData());
        }
    }

    /** Builds one renderer from each factory the client registered, as the game does on resource load. */
    public static List<class_897<?>> buildRenderers(class_5617.class_5618 context) {
        List<class_897<?>> renderers = new ArrayList<>();
        for (Map.Entry<class_1299<?>, class_5617<?>> entry : EntityRendererRegistry.FACTORIES.entrySet()) {
            renderers.add(entry.getValue().method_32166(context));
        }
        return renderers;
    }

    public static void tickServerWorld(class_3218 world) {
        world.tick();
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
    }

    public static void tickClient(class_310 client) {
        if (client.field_1724 != null) {
            client.field_1724.method_5773();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    /** Opens the screen of the first Mod Menu entrypoint over the parent and draws it once. */
    public static class_332 openConfigScreen(class_310 client, class_437 parent) {
        ModMenuApi api = entrypoints("modmenu", ModMenuApi.class).get(0);
        client.method_1507(api.getModConfigScreenFactory().create(parent));
        class_332 context = new class_332();
        client.field_1755.method_25394(context, 0, 0, 0.0F);
        return context;
    }
}
