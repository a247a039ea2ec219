/*
 * Tests a client start on a fresh temporary game folder: writing config.json, installing the
 * bundled presets, registering built-in packs, applying the active preset, surviving a corrupt
 * config, enabling the effective pack once the client has started, and tinting fire blocks. Each
 * test goes through Games, which resets the in-memory config before Main.start runs the mod's
 * entrypoints.
 */
package dev.evtetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.evtetro.config.ConfigManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2246;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientStartTest {
	@TempDir
	Path game;

	@Test
	void startWritesConfigInstallsPresetsAndRegistersPacks() throws Exception {
		Path config = Games.use(game);
		// A preset file already present before the start; the count of five below, with its
		// message, expects the bundled install to remove it.
		Games.write(config.resolve("presets/subtle.json"), "{}");
		Games.start(game, List.of("vanilla"));
		assertTrue(Files.isRegularFile(config.resolve("config.json")));
		try (Stream<Path> presets = Files.list(config.resolve("presets"))) {
			assertEquals(5, presets.count(), "the five bundled presets, the old one removed");
		}
		// The marker file records the bundled preset set now installed, which must read 3.
		assertEquals("3", Files.readString(config.resolve(".bundled_presets_version")));
		assertEquals(11, ResourceManagerHelper.BUILTIN_PACKS.size());
	}

	@Test
	void startAppliesTheActivePresetAndSurvivesACorruptConfig() throws Exception {
		Path config = Games.use(game);
		// The preset sets opacity 40 and an eight-digit tint; since config.json names it active,
		// the start must apply it and write the applied values back into config.json.
		Games.write(config.resolve("presets/mine.json"), "{\"opacityPercent\": 40, \"tint\": \"#FF00FF00\"}");
		Games.write(config.resolve("config.json"), "{\"activePreset\": \"mine\"}");
		Games.start(game, List.of("vanilla"));
		assertEquals(40, ConfigManager.get().opacityPercent);
		assertEquals(0xFF00FF00, ConfigManager.get().tintArgb);
		assertTrue(Files.readString(config.resolve("config.json")).contains("\"opacityPercent\": 40"));

		// A corrupt config must not stop the start: opacity falls back to its default 100 and the
		// pack count still reaches 11.
		Games.write(config.resolve("config.json"), "{ not json");
		Games.start(game, List.of("vanilla"));
		assertEquals(100, ConfigManager.get().opacityPercent);
		assertEquals(11, ResourceManagerHelper.BUILTIN_PACKS.size(), "the start went on");
	}

	@Test
	void clientStartedEnablesTheEffectivePackLast() throws Exception {
		Path config = Games.use(game).resolve("config.json");
		List<String> user = List.of("vanilla", "evtetro:lowfire", "file/mine");
		// Each case pairs a config with the pack expected last in the enabled list: a tint turns
		// pixel_fire into pixel_fire_gray and, with no pack named, gives vanilla_gray; enabled
		// false adds none. The user's evtetro:lowfire is dropped in every case, while vanilla and
		// file/mine keep their order.
		String[][] cases = {
				{"{\"resourcePack\": \"pixel_fire\"}", "evtetro:pixel_fire"},
				{"{\"resourcePack\": \"pixel_fire\", \"tintArgb\": -65536}", "evtetro:pixel_fire_gray"},
				{"{\"tintArgb\": -65536}", "evtetro:vanilla_gray"},
				{"{\"resourcePack\": \"pixel_fire\", \"enabled\": false}", null}};
		for (String[] c : cases) {
			Games.write(config, c[0]);
			List<String> enabled = List.copyOf(Games.start(game, user).method_1520().method_29210());
			assertEquals(c[1] == null ? List.of("vanilla", "file/mine") : List.of("vanilla", "file/mine", c[1]), enabled, c[0]);
		}
	}

	@Test
	void fireBlocksTakeTheTintOnlyWhenOn() throws Exception {
		Path config = Games.use(game).resolve("config.json");
		// -13408564 is 0xFF3366CC, so both fire blocks must report its RGB part, 0x3366CC.
		Games.write(config, "{\"tintArgb\": -13408564}");
		Games.start(game, List.of("vanilla"));
		assertEquals(0x3366CC, ColorProviderRegistry.BLOCK.get(class_2246.field_10036).method_1697(null, null, null, 0));
		assertEquals(0x3366CC, ColorProviderRegistry.BLOCK.get(class_2246.field_22089).method_1697(null, null, null, 0));
		// Changing the setting in memory, without another start, turns the color back to white, so
		// the provider consults the setting at each call.
		ConfigManager.get().onFireBlocks = false;
		assertEquals(0xFFFFFF, ColorProviderRegistry.BLOCK.get(class_2246.field_10036).method_1697(null, null, null, 0));
	}
}
