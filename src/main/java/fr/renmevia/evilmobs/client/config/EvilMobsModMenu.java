/*
 * Hands Mod Menu a factory for this mod's settings: the constructor reference builds an
 * EvilMobsConfigScreen around the parent screen it is given, so closing it returns there.
 */
package fr.renmevia.evilmobs.client.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class EvilMobsModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return EvilMobsConfigScreen::new;
    }
}
