/*
 * Builds the in-game settings screen and holds back every change until the form is saved. Entries
 * take their starting values from the config at build time. Every save consumer writes through
 * ConfigManager.get(), so values land on whichever FireConfig instance is current at save time.
 * Preset fields only fill a PendingPresetActions object. The saving runnable then runs those
 * actions, clamps and writes the config, reloads fire textures and re-applies the pack or tint as
 * RenderParams reports. This relies on Cloth calling every entry's save consumer before the saving
 * runnable.
 */
package dev.evtetro.gui;

import dev.evtetro.compat.Compat;
import dev.evtetro.config.ConfigManager;
import dev.evtetro.config.FireConfig;
import dev.evtetro.preset.PresetManager;
import dev.evtetro.render.RenderParams;
import dev.evtetro.texture.FireTextureManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * Builds the Cloth Config settings UI. Changes are applied when the form is saved:
 * the config is written, fire textures are reloaded, and the fire resource pack or
 * the block tint is re-applied when needed.
 *
 * <p>Preset actions look like fields (dropdown + text boxes + tick-boxes) but run
 * when the form is saved.
 */
public final class ClothScreenBuilder {
	private static final String NO_PRESET = "-";

	private ClothScreenBuilder() {}

	public static class_437 build(class_437 parent) {
		FireConfig cfg = ConfigManager.get();
		// One per built screen. The form's save consumers fill it and the saving runnable reads
		// it, so nothing preset-related happens before save.
		PendingPresetActions pending = new PendingPresetActions();

		ConfigBuilder builder = ConfigBuilder.create()
				.setParentScreen(parent)
				.setTitle(class_2561.method_43471("evtetro.title"))
				.setSavingRunnable(() -> {
					// Preset management runs first: it may swap the whole config wholesale, and
					// everything after it saves/applies whatever the config object now holds.
					pending.run(ConfigManager.get());

					// Clamps before writing, so config.json holds normalized values whichever path
					// set them.
					ConfigManager.get().clamp();
					ConfigManager.save();
					// Frames are reloaded on every save, since the frame list or a loaded preset
					// may have changed.
					FireTextureManager.reload();
					// Re-applying the resource pack also covers the block tint; otherwise only
					// rebuild the world when the block tint changed.
					if (RenderParams.resourcePackNeedsApply()) {
						RenderParams.markResourcePackApplied();
						RenderParams.markBlockTintApplied();
						Compat.applyFireResourcePack(RenderParams.effectiveResourcePack());
					} else if (RenderParams.blockTintNeedsRebuild()) {
						// Only the chunks are rebuilt here. The tint provider registered at
						// start-up supplies the current color during the rebuild.
						RenderParams.markBlockTintApplied();
						Compat.reloadWorldRenderer();
					}
				});

		ConfigEntryBuilder eb = builder.entryBuilder();

		// ---- General ----
		ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43471("evtetro.category.general"));
		general.addEntry(eb.startBooleanToggle(class_2561.method_43471("evtetro.option.enabled"), cfg.enabled)
				.setDefaultValue(true)
				.setTooltip(class_2561.method_43471("evtetro.option.enabled.tooltip"))
				.setSaveConsumer(v -> ConfigManager.get().enabled = v)
				.build());
		general.addEntry(eb.startBooleanToggle(class_2561.method_43471("evtetro.option.firstPerson"), cfg.firstPerson)
				.setDefaultValue(true)
				.setTooltip(class_2561.method_43471("evtetro.option.firstPerson.tooltip"))
				.setSaveConsumer(v -> ConfigManager.get().firstPerson = v)
				.build());
		general.addEntry(eb.startBooleanToggle(class_2561.method_43471("evtetro.option.onEntities"), cfg.onEntities)
				.setDefaultValue(true)
				.setTooltip(class_2561.method_43471("evtetro.option.onEntities.tooltip"))
				.setSaveConsumer(v -> ConfigManager.get().onEntities = v)
				.build());
		general.addEntry(eb.startBooleanToggle(class_2561.method_43471("evtetro.option.onFireBlocks"), cfg.onFireBlocks)
				.setDefaultValue(true)
				.setTooltip(class_2561.method_43471("evtetro.option.onFireBlocks.tooltip"))
				.setSaveConsumer(v -> ConfigManager.get().onFireBlocks = v)
				.build());

		// ---- Appearance ----
		ConfigCategory appearance = builder.getOrCreateCategory(class_2561.method_43471("evtetro.category.appearance"));
		appearance.addEntry(new PickerColorEntry(
				class_2561.method_43471("evtetro.option.tint"),
				cfg.tintArgb,
				class_2561.method_43471("text.cloth-config.reset_value"),
				() -> 0xFFFFFFFF,
				v -> ConfigManager.get().tintArgb = v,
				() -> Optional.of(new class_2561[]{class_2561.method_43471("evtetro.option.tint.tooltip")})));
		appearance.addEntry(eb.startBooleanToggle(class_2561.method_43471("evtetro.option.fullRecolor"), cfg.fullRecolor)
				.setDefaultValue(true)
				.setTooltip(class_2561.method_43471("evtetro.option.fullRecolor.tooltip"))
				.setSaveConsumer(v -> ConfigManager.get().fullRecolor = v)
				.build());
		appearance.addEntry(eb.startIntSlider(class_2561.method_43471("evtetro.option.opacity"), cfg.opacityPercent, 0, 100)
				.setDefaultValue(100)
				.setTooltip(class_2561.method_43471("evtetro.option.opacity.tooltip"))
				.setSaveConsumer(v -> ConfigManager.get().opacityPercent = v)
				.build());
		// The slider works in hundredths: a scale of 1.25 starts at 125 and saves back as 125 /
		// 100.0 = 1.25. Any precision finer than 0.01 is rounded away.
		appearance.addEntry(eb.startIntSlider(class_2561.method_43471("evtetro.option.scale"), (int) Math.round(cfg.scale * 100), 10, 300)
				.setDefaultValue(100) // 1.0x
				.setTooltip(class_2561.method_43471("evtetro.option.scale.tooltip"))
				.setSaveConsumer(v -> ConfigManager.get().scale = v / 100.0)
				.build());
		// Uses the same hundredths mapping: -0.237 rounds to -24 and saves as -0.24. The -50..50
		// range matches clamp()'s -0.5..0.5.
		appearance.addEntry(eb.startIntSlider(class_2561.method_43471("evtetro.option.yOffset"), (int) Math.round(cfg.yOffset * 100), -50, 50)
				.setDefaultValue(0)
				.setTooltip(class_2561.method_43471("evtetro.option.yOffset.tooltip"))
				.setSaveConsumer(v -> ConfigManager.get().yOffset = v / 100.0)
				.build());
		appearance.addEntry(eb.startIntSlider(class_2561.method_43471("evtetro.option.fps"), cfg.fps, 1, 60)
				.setDefaultValue(8)
				.setTooltip(class_2561.method_43471("evtetro.option.fps.tooltip"))
				.setSaveConsumer(v -> ConfigManager.get().fps = v)
				.build());
		// Lists are copied both ways, so the widget never edits the live config list before save.
		appearance.addEntry(eb.startStrList(class_2561.method_43471("evtetro.option.textureFrames"), new ArrayList<>(cfg.textureFrames))
				.setDefaultValue(new ArrayList<>())
				.setTooltip(class_2561.method_43471("evtetro.option.textureFrames.tooltip"))
				.setSaveConsumer(v -> ConfigManager.get().textureFrames = new ArrayList<>(v))
				.build());

		// ---- Presets ----
		ConfigCategory presets = builder.getOrCreateCategory(class_2561.method_43471("evtetro.category.presets"));
		// The preset list is read only once, when the screen is built.
		List<String> names = PresetManager.list();

		// dropdown: "-" (no selection) plus the existing presets
		List<String> options = new ArrayList<>();
		// The placeholder comes first and is also the default, so opening and saving the form
		// never loads a preset by itself.
		options.add(NO_PRESET);
		options.addAll(names);

		// shows the active preset in the label; only when the user picks a preset does it load.
		class_2561 loadLabel = (cfg.activePreset != null && !cfg.activePreset.isBlank())
				? class_2561.method_43469("evtetro.preset.load.active", cfg.activePreset)
				: class_2561.method_43471("evtetro.preset.load");
		// Starts at NO_PRESET on every build, so this dropdown holds a load request. Only the
		// label shows the active preset.
		presets.addEntry(eb.startSelector(loadLabel, options.toArray(new String[0]), NO_PRESET)
				.setDefaultValue(NO_PRESET)
				.setNameProvider(s -> NO_PRESET.equals(s)
						? class_2561.method_43471("evtetro.preset.none")
						: class_2561.method_43470(s))
				.setTooltip(class_2561.method_43471("evtetro.preset.load.tooltip"))
				.setSaveConsumer(v -> pending.loadPreset = v)
				.build());

		// A blank value means nothing is saved. Otherwise the saving runnable saves the current
		// config as a preset under this name.
		presets.addEntry(eb.startStrField(class_2561.method_43471("evtetro.preset.saveAs"), "")
				.setDefaultValue("")
				.setTooltip(class_2561.method_43471("evtetro.preset.saveAs.tooltip"))
				.setSaveConsumer(v -> pending.saveAs = v)
				.build());

		presets.addEntry(eb.startStrField(class_2561.method_43471("evtetro.preset.rename"), "")
				.setDefaultValue("")
				.setTooltip(class_2561.method_43471("evtetro.preset.rename.tooltip"))
				.setSaveConsumer(v -> pending.renameTo = v)
				.build());

		// These toggles start unticked on every build, so a delete or duplicate happens only on
		// the save where it was ticked.
		presets.addEntry(eb.startBooleanToggle(class_2561.method_43471("evtetro.preset.duplicate"), false)
				.setDefaultValue(false)
				.setTooltip(class_2561.method_43471("evtetro.preset.duplicate.tooltip"))
				.setSaveConsumer(v -> pending.duplicate = v)
				.build());

		presets.addEntry(eb.startBooleanToggle(class_2561.method_43471("evtetro.preset.delete"), false)
				.setDefaultValue(false)
				.setTooltip(class_2561.method_43471("evtetro.preset.delete.tooltip"))
				.setSaveConsumer(v -> pending.delete = v)
				.build());

		return builder.build();
	}

	/**
	 * Preset actions collected from the form and run when it is saved. delete, duplicate
	 * and rename act on the preset that is active at the time of save.
	 */
	private static final class PendingPresetActions {
		/**
		 * Null or NO_PRESET means load nothing.
		 */
		String loadPreset = null;
		String saveAs = "";
		String renameTo = "";
		boolean duplicate = false;
		boolean delete = false;

		/**
		 * Runs before the config is clamped and saved. Actions run in a fixed order: delete,
		 * duplicate, rename, save-as, load. A chosen preset is therefore loaded last and decides
		 * what the config holds when it is written.
		 */
		void run(FireConfig cfg) {
			// Read once, before any action, so delete, duplicate and rename all use the name that
			// was active when the form was saved, even if an earlier action changed it.
			String active = cfg.activePreset;

			// Without a non-blank active preset, delete, duplicate and rename are skipped
			// silently.
			if (delete && active != null && !active.isBlank()) {
				PresetManager.delete(active);
			}
			if (duplicate && active != null && !active.isBlank()) {
				PresetManager.duplicate(active);
			}
			if (renameTo != null && !renameTo.isBlank() && active != null && !active.isBlank()) {
				PresetManager.rename(active, renameTo);
			}
			// Whitespace-only names count as blank and are ignored.
			if (saveAs != null && !saveAs.isBlank()) {
				PresetManager.saveCurrentAs(saveAs);
			}
			if (loadPreset != null && !NO_PRESET.equals(loadPreset)) {
				PresetManager.apply(loadPreset);
			}
		}
	}
}
