// Stand-in for Mod Menu's ModMenuApi (host), written for this mod's calls; not the real interface.
package com.terraformersmc.modmenu.api;

/** The "modmenu" entrypoint. Without an override there is no config screen (the factory gives null). */
public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
