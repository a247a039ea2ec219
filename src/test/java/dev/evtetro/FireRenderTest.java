/*
 * Tests the mod's dynamic fire frames and both fire renderers: frames load from the textures
 * folder or from the effective pack, and the entity and first-person mixin handlers are called
 * through Main.woven as the game method would call them at its head. Each test starts a fresh game
 * whose textures folder holds one 4x4 frame, then reads the registered textures or the vertices
 * written to the buffers.
 */
package dev.evtetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.evtetro.config.ConfigManager;
import dev.evtetro.config.FireConfig;

import example.Main;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import net.minecraft.class_10017;
import net.minecraft.class_1043;
import net.minecraft.class_1044;
import net.minecraft.class_1088;
import net.minecraft.class_11697;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Quaternionf;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FireRenderTest {
	@TempDir
	Path game;

	/** A start with a red tint at 50% opacity and one orange 4x4 frame, a.png. */
	private class_310 startWithFrame(String config) throws Exception {
		Path dir = Games.use(game);
		// Only pixel (1,1) is set, to C8,64,32 at full alpha, which the grayscale check below
		// reads back.
		BufferedImage frame = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
		frame.setRGB(1, 1, 0xFFC86432);
		ImageIO.write(frame, "png", Files.createDirectories(dir.resolve("textures")).resolve("a.png").toFile());
		Games.write(dir.resolve("config.json"), config);
		return Games.start(game, List.of("vanilla"));
	}

	private static Map<class_2960, class_1044> frames(class_310 client) {
		// Loaded frames are registered under dynamic/frame_N paths, and this prefix separates them
		// from other textures.
		return client.method_1531().registered().entrySet().stream()
				.filter(e -> e.getKey().method_12832().startsWith("dynamic/frame_"))
				.collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
	}

	@Test
	void framesLoadFromTheTexturesFolderOrFromTheActivePack() throws Exception {
		// Of the four listed frames one is missing, one isn't a PNG and one points outside the
		// textures folder; only a.png may load, and it still becomes frame_0, so skipped entries
		// take no index.
		Games.write(game.resolve("config/evtetro/textures/bad.png"), "not a png");
		Games.write(game.resolve("config/evtetro/escape.png"), "outside");
		class_310 client = startWithFrame("{\"tintArgb\": -65536, \"textureFrames\": "
				+ "[\"missing.png\", \"bad.png\", \"../escape.png\", \"a.png\"]}");
		Map<class_2960, class_1044> frames = frames(client);
		assertEquals(List.of("evtetro:dynamic/frame_0"), frames.keySet().stream().map(Object::toString).toList());
		int pixel = ((class_1043) frames.values().iterator().next()).method_4525().method_61940(1, 1);
		// With a tint and the full recolor on, each pixel turns gray at its brightest channel: C8
		// of C8,64,32 gives C8C8C8, alpha kept.
		assertEquals(0xFFC8C8C8, pixel, "grayscale under the full recolor: the brightest channel");

		// With no frames listed, a reload takes them from the effective pack, vanilla_gray here
		// because of the tint, whose 16x32 image splits into two 16-wide frames.
		ConfigManager.get().textureFrames = List.of();
		client.method_1521();
		frames = frames(client);
		assertEquals(2, frames.size(), "a 16x32 fire_1.png from evtetro:vanilla_gray gives two frames");
		assertEquals(16, ((class_1043) frames.values().iterator().next()).method_4525().method_4307());
	}

	@Test
	void entityFireIsDrawnByTheModWhenOnAndLeftToVanillaOtherwise() throws Exception {
		// -2130771968 is 0x80FF0000, red at alpha 0x80; with fullRecolor off the tint goes into
		// the vertex color and 50% opacity halves its alpha.
		startWithFrame("{\"tintArgb\": -2130771968, \"opacityPercent\": 50, \"fullRecolor\": false, \"textureFrames\": [\"a.png\"]}");
		class_10017 entity = new class_10017();
		entity.field_53329 = 0.6F;
		entity.field_53330 = 1.8F;
		class_4597 buffers = new class_4597();
		// True means the handler cancelled, so the mod drew and vanilla's draw is skipped.
		assertTrue(Main.woven("EntityFireMixin", new class_4587().method_23760(), buffers, entity, new Quaternionf(), new class_11697()));
		assertEquals(1, buffers.buffers.size());
		Map.Entry<class_1921, class_4588> layer = buffers.buffers.entrySet().iterator().next();
		assertEquals("evtetro:dynamic/frame_0", layer.getKey().texture().toString());
		// Five quads of four vertices go into a single layer textured with frame_0, each vertex
		// with r 1, g 0, b 0 and alpha 0x80/255 times 0.5.
		assertEquals(20, layer.getValue().vertices.size(), "five quads");
		for (float[] vertex : layer.getValue().vertices) {
			assertEquals(List.of(1.0F, 0.0F, 0.0F, 0x80 / 255.0F * 0.5F), List.of(vertex[3], vertex[4], vertex[5], vertex[6]));
		}

		FireConfig cfg = ConfigManager.get();
		// With onEntities off the handler doesn't cancel and no buffer is opened.
		cfg.onEntities = false;
		buffers = new class_4597();
		assertFalse(Main.woven("EntityFireMixin", new class_4587().method_23760(), buffers, entity, new Quaternionf(), new class_11697()));
		assertTrue(buffers.buffers.isEmpty());

		cfg.onEntities = true;
		// No frames and a null atlas manager make the renderer fail; the test expects no cancel
		// rather than an exception.
		cfg.textureFrames = List.of();
		class_310.method_1551().method_1521();
		assertFalse(Main.woven("EntityFireMixin", new class_4587().method_23760(), new class_4597(), entity, new Quaternionf(), null),
				"a renderer that throws leaves the fire to vanilla");
	}

	@Test
	void firstPersonFireIsTwoQuadsAtNineTenthsOfTheAlpha() throws Exception {
		// No opacity is given, so the expected alpha is the tint's 0x80/255 times 0.9.
		startWithFrame("{\"tintArgb\": -2130771968, \"fullRecolor\": false}");
		class_4597 buffers = new class_4597();
		assertTrue(Main.woven("FirstPersonFireMixin", new class_4587(), buffers, new class_11697().method_73030(class_1088.field_5370)));
		class_4588 consumer = buffers.buffers.values().iterator().next();
		// Two quads give eight vertices; the alpha, a float product, is compared within 1e-6.
		assertEquals(8, consumer.vertices.size());
		assertEquals(0x80 / 255.0F * 0.9F, consumer.vertices.get(0)[6], 1e-6);

		// With firstPerson off the overlay is left to vanilla.
		ConfigManager.get().firstPerson = false;
		assertFalse(Main.woven("FirstPersonFireMixin", new class_4587(), new class_4597(), new class_11697().method_73030(class_1088.field_5370)));
	}
}
