/*
 * Checks the config and preset rules without starting the game: clamping of out-of-range and null
 * values, tint parsing and formatting, the preset file actions, and how load treats missing, empty
 * or corrupt config files. Games.use only points the loader at a temporary folder and resets the
 * in-memory config.
 */
package dev.evtetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.evtetro.config.ConfigManager;
import dev.evtetro.config.FireConfig;
import dev.evtetro.preset.FirePreset;
import dev.evtetro.preset.PresetManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigRulesTest {
	@TempDir
	Path game;

	@Test
	void clampBringsOutOfRangeAndNullValuesBack() {
		// Values out of range go to the nearest bound (opacity 150 to 100, fps 0 to 1, scale 9 to
		// 3.0, yOffset -2 to -0.5), and the null list and strings become empty.
		FireConfig cfg = ConfigManager.GSON.fromJson("{\"opacityPercent\":150,\"fps\":0,\"scale\":9,\"yOffset\":-2,"
				+ "\"textureFrames\":null,\"resourcePack\":null,\"activePreset\":null}", FireConfig.class);
		cfg.clamp();
		assertEquals(100, cfg.opacityPercent);
		assertEquals(1, cfg.fps);
		assertEquals(3.0, cfg.scale);
		assertEquals(-0.5, cfg.yOffset);
		assertEquals(List.of(), cfg.textureFrames);
		assertEquals("", cfg.resourcePack);
		assertEquals("", cfg.activePreset);
	}

	@Test
	void tintParsesSixAndEightDigitsAndFallsBackToWhite() {
		FirePreset preset = new FirePreset();
		// Six digits get full alpha and eight keep their own, with or without a leading #; lower
		// case is accepted, and five digits or a non-hex digit fall back to opaque white.
		String[][] cases = {{"#FF0000", "FFFF0000"}, {"80ff0000", "80FF0000"}, {"#12345", "FFFFFFFF"}, {"#GG0000", "FFFFFFFF"}};
		for (String[] c : cases) {
			preset.tint = c[0];
			assertEquals((int) Long.parseLong(c[1], 16), preset.tintAsArgb(), c[0]);
		}
		preset.tint = null;
		assertEquals(0xFFFFFFFF, preset.tintAsArgb());
		// Writing back gives eight upper-case digits after a #, here keeping the low alpha 0A.
		preset.setTintFromArgb(0x0A00FF00);
		assertEquals("#0A00FF00", preset.tint);
	}

	@Test
	void presetFilesFollowSaveAsDuplicateRenameAndDelete() throws Exception {
		Path presets = Games.use(game).resolve("presets");
		ConfigManager.get().opacityPercent = 40;
		// The name is trimmed and its slash becomes an underscore, and the saved preset becomes
		// the active one.
		assertTrue(PresetManager.saveCurrentAs(" my/fire "));
		assertEquals("my_fire", ConfigManager.get().activePreset);
		assertEquals(40, PresetManager.load("my_fire").opacityPercent);

		// A second duplicate of the same preset is named "copy 2" instead of replacing "copy", and
		// list() returns the names in order.
		assertTrue(PresetManager.duplicate("my_fire"));
		assertTrue(PresetManager.duplicate("my_fire"));
		assertTrue(PresetManager.saveCurrentAs("Ash"));
		assertEquals(List.of("Ash", "my_fire", "my_fire copy", "my_fire copy 2"), PresetManager.list());

		ConfigManager.get().activePreset = "my_fire";
		// Renaming the active preset moves its file and carries the active name over; renaming a
		// preset that doesn't exist reports false.
		assertTrue(PresetManager.rename("my_fire", "blaze"));
		assertEquals("blaze", ConfigManager.get().activePreset);
		assertFalse(Files.exists(presets.resolve("my_fire.json")));
		assertFalse(PresetManager.rename("gone", "x"));

		// Deleting the active preset clears the active name; deleting it again reports false.
		assertTrue(PresetManager.delete("blaze"));
		assertEquals("", ConfigManager.get().activePreset);
		assertFalse(PresetManager.delete("blaze"));
		assertEquals(List.of("Ash", "my_fire copy", "my_fire copy 2"), PresetManager.list());
	}

	@Test
	void loadKeepsDefaultsForMissingEmptyAndCorruptFiles() throws Exception {
		Path config = Games.use(game).resolve("config.json");
		// null means no file at all; in all three cases the settings in memory are kept and
		// clamped, so the fps of 99 set just before ends at 60 and enabled stays true.
		for (String content : new String[] {null, "", "{\"fps\": oops"}) {
			if (content != null) Games.write(config, content);
			ConfigManager.get().fps = 99;
			ConfigManager.load();
			assertEquals(60, ConfigManager.get().fps, "kept and clamped for " + content);
			assertTrue(ConfigManager.get().enabled);
		}
		// A readable file replaces the values, a false flag included.
		Games.write(config, "{\"fps\": 5, \"enabled\": false}");
		ConfigManager.load();
		assertEquals(5, ConfigManager.get().fps);
		assertFalse(ConfigManager.get().enabled);
	}
}
