/*
 * Runs the mod's client start-up. It loads the config and presets, registers the built-in resource
 * packs, hooks a resource reload listener and a client-started callback, and installs a tint
 * provider for the two fire blocks. Settings live in ConfigManager. RenderParams holds the
 * applied-state bookkeeping, and the mark calls here record what start-up has applied.
 */
package dev.evtetro;

import dev.evtetro.compat.Compat;
import dev.evtetro.config.ConfigManager;
import dev.evtetro.preset.PresetManager;
import dev.evtetro.render.RenderParams;
import dev.evtetro.texture.FireTextureManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.ResourcePackActivationType;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2246;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;

public class EvteTroClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		// --- config + presets from disk ---
		ConfigManager.load();
		PresetManager.init();
		PresetManager.applyActivePresetFromDisk();
		// Writes the config back after it is loaded, clamped and given the active preset, so
		// config.json exists and matches the in-memory values even on a first start.
		ConfigManager.save();

		// --- bundled fire resource packs, each with a gray recolor base ---
		FabricLoader.getInstance().getModContainer(EvteTro.MOD_ID).ifPresent(container -> {
			// Each entry is read as {id path, display name}. An entry like {"x", "X"} registers
			// two packs, evtetro:x and evtetro:x_gray. Both use NORMAL activation, so neither is
			// enabled until the user or applyFireResourcePack selects it.
			for (String[] pack : PresetManager.BUNDLED_PACKS) {
				ResourceManagerHelper.registerBuiltinResourcePack(
						Compat.id(pack[0]), container,
						class_2561.method_43470("Custom Fire: " + pack[1]),
						ResourcePackActivationType.NORMAL);
				ResourceManagerHelper.registerBuiltinResourcePack(
						Compat.id(pack[0] + "_gray"), container,
						class_2561.method_43470("Custom Fire: " + pack[1] + " (recolor base)"),
						ResourcePackActivationType.NORMAL);
			}
			ResourceManagerHelper.registerBuiltinResourcePack(
					Compat.id("vanilla_gray"), container,
					class_2561.method_43470("Custom Fire: vanilla (recolor base)"),
					ResourcePackActivationType.NORMAL);
		});

		// --- reload custom fire frames whenever client resources reload ---
		ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(
				new SimpleSynchronousResourceReloadListener() {
					@Override
					public class_2960 getFabricId() {
						return Compat.id("fire_frames");
					}

					@Override
					public void method_14491(class_3300 manager) {
						// Rebuilds the custom fire frames each time client resources reload.
						FireTextureManager.reload();
					}
				});

		// --- activate the selected fire resource pack once Minecraft has fully started ---
		ClientLifecycleEvents.CLIENT_STARTED.register(client -> {
			// Runs once the client has started, when the pack repository and options that
			// applyFireResourcePack uses are available. The mark call then records the pack as
			// applied, and the config screen's save path checks resourcePackNeedsApply against
			// that.
			Compat.applyFireResourcePack(RenderParams.effectiveResourcePack());
			RenderParams.markResourcePackApplied();
		});

		// --- tinting for the fire and soul fire blocks ---
		ColorProviderRegistry.BLOCK.register(
				(state, world, pos, tintIndex) -> RenderParams.blockTintRgb(),
				class_2246.field_10036, class_2246.field_22089);
		// The provider reads blockTintRgb on every call, so a new tint needs only a chunk rebuild.
		// Marking it here sets the baseline that blockTintNeedsRebuild is checked against.
		RenderParams.markBlockTintApplied();

		if (!FabricLoader.getInstance().isModLoaded("cloth-config")) {
			EvteTro.LOGGER.warn("Cloth Config is not installed - the Custom Fire config screen will show "
					+ "a hint instead of the settings. Install 'cloth-config' to edit settings in-game.");
		}
		if (!FabricLoader.getInstance().isModLoaded("modmenu")) {
			EvteTro.LOGGER.warn("ModMenu is not installed - there is no way to open the Custom Fire config "
					+ "screen in-game. Install 'modmenu' (settings can still be edited in config/evtetro/config.json).");
		}

		EvteTro.LOGGER.info("Custom Fire initialised (client-side only, cosmetic).");
	}
}
