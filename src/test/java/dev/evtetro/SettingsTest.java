/*
 * Drives the settings screens as ModMenu opens them over a bare mod list: editing Cloth Config
 * entries and saving, the preset actions that run on save, the tint swatch's color picker, and the
 * hint shown without Cloth Config. Each test starts a fresh game and gives the client a world
 * renderer so that chunk rebuilds after a save can be counted.
 */
package dev.evtetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.evtetro.config.ConfigManager;
import dev.evtetro.gui.ColorPickerScreen;
import dev.evtetro.gui.MissingDepScreen;

import example.Main;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_761;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsTest {
	/**
	 * Saves and the back button must return to this exact instance, which the assertSame checks
	 * rely on.
	 */
	private final class_437 modList = new class_437(class_2561.method_43470("Mods")) {};

	@TempDir
	Path game;

	private class_310 client;

	/**
	 * The cast fails the test if the modmenu entrypoint gives anything but a Cloth Config screen.
	 */
	private ClothConfigScreen open() {
		return assertInstanceOf(ClothConfigScreen.class, Main.openSettings(modList));
	}

	private void startGame() throws Exception {
		client = Games.start(game, List.of("vanilla"));
		// The renderer is set after the start, so only rebuilds made by later saves are counted.
		client.field_1769 = new class_761();
	}

	private static void edit(ClothConfigScreen screen, String key, Object value) {
		screen.getEntry(key).setValue(value);
	}

	private static class_339 child(class_437 screen, String key) {
		// Widgets are found by their message's translation key, which is how the picker's and the
		// hint's buttons are reached.
		return screen.method_25396().stream().filter(w -> w.method_25369().key().equals(key)).findFirst().orElseThrow();
	}

	@Test
	void saveWritesTheFormAndRebuildsOrReappliesWhatChanged() throws Exception {
		startGame();
		ClothConfigScreen screen = open();
		edit(screen, "evtetro.option.firstPerson", false);
		edit(screen, "evtetro.option.fullRecolor", false);
		edit(screen, "evtetro.option.opacity", 55);
		// Scale is entered in percent, so 150 is saved as 1.5; fps 99 is saved as 60.
		edit(screen, "evtetro.option.scale", 150);
		edit(screen, "evtetro.option.fps", 99);
		edit(screen, "evtetro.option.textureFrames", List.of("a.png"));
		edit(screen, "evtetro.option.tint", 0xFF00FF00);
		// saveAll writes the form to config.json, applies what changed and returns to the mod
		// list.
		screen.saveAll(true);

		JsonObject saved = JsonParser.parseString(Files.readString(game.resolve("config/evtetro/config.json"))).getAsJsonObject();
		assertFalse(saved.get("firstPerson").getAsBoolean());
		assertEquals(55, saved.get("opacityPercent").getAsInt());
		assertEquals(1.5, saved.get("scale").getAsDouble());
		assertEquals(60, saved.get("fps").getAsInt());
		assertEquals("[\"a.png\"]", saved.get("textureFrames").toString());
		assertEquals(0xFF00FF00, saved.get("tintArgb").getAsInt());
		// The first save ends in exactly one chunk rebuild, which the message ties to the tint.
		assertEquals(1, client.field_1769.rebuilds, "a tint change alone rebuilds the chunks");
		assertSame(modList, client.field_1755);

		screen = open();
		// With the tint set, turning full recolor back on makes vanilla_gray the effective pack,
		// which is applied to the enabled packs while the rebuild count stays at 1.
		edit(screen, "evtetro.option.fullRecolor", true);
		screen.saveAll(true);
		assertTrue(client.method_1520().method_29210().contains("evtetro:vanilla_gray"));
		assertEquals(1, client.field_1769.rebuilds, "a pack change re-applies the pack instead");
	}

	@Test
	void presetActionsRunOnSave() throws Exception {
		startGame();
		Path presets = game.resolve("config/evtetro/presets");
		ClothConfigScreen screen = open();
		edit(screen, "evtetro.option.opacity", 30);
		// Save As writes a preset from the form's current values, opacity 30 here.
		edit(screen, "evtetro.preset.saveAs", "Blaze");
		screen.saveAll(true);
		assertTrue(Files.exists(presets.resolve("Blaze.json")));

		screen = open();
		edit(screen, "evtetro.option.opacity", 90);
		// Loading Blaze overrides the opacity of 90 typed on the same form with the preset's 30,
		// so the load is applied after the form's values.
		edit(screen, "evtetro.preset.load.active", "Blaze");
		screen.saveAll(true);
		assertEquals(30, ConfigManager.get().opacityPercent);
		assertEquals("Blaze", ConfigManager.get().activePreset);

		screen = open();
		// Rename, duplicate and delete act on the active preset, Ember from here on.
		edit(screen, "evtetro.preset.rename", "Ember");
		screen.saveAll(true);
		assertFalse(Files.exists(presets.resolve("Blaze.json")));
		assertEquals("Ember", ConfigManager.get().activePreset);

		screen = open();
		edit(screen, "evtetro.preset.duplicate", true);
		screen.saveAll(true);
		assertTrue(Files.exists(presets.resolve("Ember copy.json")));

		screen = open();
		edit(screen, "evtetro.preset.delete", true);
		screen.saveAll(true);
		assertFalse(Files.exists(presets.resolve("Ember.json")));
		assertEquals("", ConfigManager.get().activePreset);
	}

	@Test
	void swatchOpensThePickerWhoseDoneHandsTheColourBackAndCancelDoesNot() throws Exception {
		startGame();
		ClothConfigScreen screen = open();
		AbstractConfigListEntry<Integer> tint = screen.getEntry("evtetro.option.tint");
		tint.setValue(0x80FFFFFF);
		List<class_339> widgets = tint.method_25396();

		// The swatch is the tint entry's last child, and a click on it makes the picker the
		// current screen.
		Main.click(widgets.get(widgets.size() - 1));
		ColorPickerScreen picker = assertInstanceOf(ColorPickerScreen.class, client.field_1755);
		// At 320x240 the saturation/brightness square spans x 84-184 and y 55-155.
		assertTrue(picker.method_25402(new class_11909(134, 105), false));
		// The drag still picks from the square, clamped: x 400 gives saturation 1 and y -50
		// brightness 1; the release then ends the drag.
		picker.method_25403(new class_11909(400, -50), 266, -155);
		picker.method_25406(new class_11909(400, -50));
		// After the release this drag changes nothing; at the corner it would give black, so the
		// hue 0 of the initial white, at full saturation and brightness, stays pure red with alpha
		// 0x80.
		picker.method_25403(new class_11909(84, 155), 0, 0);
		Main.click(child(picker, "evtetro.picker.done"));
		assertSame(screen, client.field_1755);
		assertEquals(0x80FF0000, tint.getValue(), "full red, the initial alpha kept");

		Main.click(widgets.get(widgets.size() - 1));
		// This press lands in the square and changes the color, yet Cancel must leave the tint as
		// it was.
		assertTrue(client.field_1755.method_25402(new class_11909(100, 60), false));
		Main.click(child(client.field_1755, "evtetro.picker.cancel"));
		assertSame(screen, client.field_1755);
		assertEquals(0x80FF0000, tint.getValue());

		// The picked color reaches the config only when the form is saved.
		screen.saveAll(true);
		assertEquals(0x80FF0000, ConfigManager.get().tintArgb);
	}

	@Test
	void withoutClothConfigTheHintScreenGoesBack() throws Exception {
		startGame();
		// With this property set the loader reports cloth-config as not loaded, so the integration
		// gives the hint screen; the finally block clears it for later tests.
		System.setProperty("fabric.stub.without", "cloth-config");
		try {
			class_437 hint = assertInstanceOf(MissingDepScreen.class, Main.openSettings(modList));
			// The hint is drawn into an image of the screen's size and saved as PNG so its pixels
			// can be read back.
			class_332 context = new class_332(hint.field_22789, hint.field_22790);
			hint.method_25394(context, 0, 0, 0.0F);
			context.save(game.resolve("hint.png"));
			BufferedImage drawn = ImageIO.read(game.resolve("hint.png").toFile());
			// The title at y 80 and the second line at y 120, two pixels a unit: each has lit pixels.
			for (int top : new int[] {160, 240}) {
				// A band counts as text when any pixel's low, blue byte exceeds 0x80.
				assertTrue(IntStream.range(top, top + 16).anyMatch(y -> IntStream.range(0, drawn.getWidth())
						.anyMatch(x -> (drawn.getRGB(x, y) & 0xFF) > 0x80)), "text drawn at row " + top);
			}
			// The back button must return to the mod list the hint was opened over.
			Main.click(child(hint, "gui.back"));
			assertSame(modList, client.field_1755);
		} finally {
			System.clearProperty("fabric.stub.without");
		}
	}
}
