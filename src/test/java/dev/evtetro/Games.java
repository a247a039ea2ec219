package dev.evtetro;

import dev.evtetro.config.ConfigManager;
import dev.evtetro.config.FireConfig;

import example.Main;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;

/** Each test runs the game anew on its own game folder, as the example starts it. */
final class Games {
	private Games() {}

	/** Points the game at {@code gameDir}; the mod's settings in memory are the defaults again. */
	static Path use(Path gameDir) throws ReflectiveOperationException {
		System.setProperty("fabric.gameDir", gameDir.toString());
		Field config = ConfigManager.class.getDeclaredField("config");
		config.setAccessible(true);
		config.set(null, new FireConfig());
		return gameDir.resolve("config/evtetro");
	}

	static class_310 start(Path gameDir, List<String> enabledPacks) throws ReflectiveOperationException {
		use(gameDir);
		return Main.start(enabledPacks);
	}

	static void write(Path file, String content) throws Exception {
		Files.createDirectories(file.getParent());
		Files.writeString(file, content);
	}
}
