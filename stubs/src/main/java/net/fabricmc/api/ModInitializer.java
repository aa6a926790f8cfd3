// Stand-in for Fabric Loader's ModInitializer (host), written for this mod's calls; not the real interface.
package net.fabricmc.api;

/** The "main" entrypoint: the host calls onInitialize once at start. */
@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
