package dev.evtetro.compat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.evtetro.gui.ClothScreenBuilder;
import dev.evtetro.gui.MissingDepScreen;

import net.fabricmc.loader.api.FabricLoader;

/**
 * ModMenu's way into the settings: the Cloth Config screen, or a hint when Cloth Config is missing.
 * No Cloth Config class is touched on the second path.
 */
public class ModMenuIntegration implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return parent -> FabricLoader.getInstance().isModLoaded("cloth-config")
				? ClothScreenBuilder.build(parent)
				: new MissingDepScreen(parent);
	}
}
