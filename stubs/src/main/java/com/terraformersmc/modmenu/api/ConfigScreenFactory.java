// Stand-in for Mod Menu's ConfigScreenFactory (host), written for this mod's calls; not the real interface.
package com.terraformersmc.modmenu.api;

import net.minecraft.class_437;

/** Builds a config screen over the given parent screen. */
@FunctionalInterface
public interface ConfigScreenFactory<S extends class_437> {
    S create(class_437 parent);
}
