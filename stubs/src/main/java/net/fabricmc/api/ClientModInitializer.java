// Stand-in for Fabric Loader's ClientModInitializer (host), written for this mod's calls; not the real interface.
package net.fabricmc.api;

/** The "client" entrypoint: the host calls onInitializeClient once at client start. */
@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
