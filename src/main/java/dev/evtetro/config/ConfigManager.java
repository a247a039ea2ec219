package dev.evtetro.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.evtetro.EvteTro;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/** Owns the one {@link FireConfig} instance and reads/writes it to
 * {@code config/evtetro/config.json} with plain Gson. */
public final class ConfigManager {
	public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	/**
	 * Never null: starts as defaults and is only replaced by a non-null parse result.
	 */
	private static FireConfig config = new FireConfig();

	private ConfigManager() {}

	public static FireConfig get() {
		return config;
	}

	/** {@code config/evtetro/} - the directory every other Custom Fire path derives from. */
	public static Path baseDir() {
		return FabricLoader.getInstance().getConfigDir().resolve(EvteTro.MOD_ID);
	}

	public static Path texturesDir() {
		return baseDir().resolve("textures");
	}

	public static Path presetsDir() {
		return baseDir().resolve("presets");
	}

	private static Path configFile() {
		return baseDir().resolve("config.json");
	}

	/** Reads config.json if it exists; otherwise leaves (and already has) defaults in place. */
	public static void load() {
		Path file = configFile();
		if (Files.isRegularFile(file)) {
			try {
				// Fields absent from the file keep FireConfig's defaults; an empty file parses to
				// null, hence the check below.
				FireConfig loaded = GSON.fromJson(Files.readString(file), FireConfig.class);
				if (loaded != null) {
					config = loaded;
				}
			} catch (Exception e) {
				// Keep the defaults already in `config` rather than crash the game over a corrupt file -
				// but say so clearly enough that it's not a silent "my mod isn't working" mystery.
				EvteTro.LOGGER.error("Could not read {} - using default settings. Fix or delete the file "
						+ "to get rid of this message.", file, e);
			}
		}
		// Runs on both paths, so out-of-range or null values from the file never reach callers.
		config.clamp();
	}

	public static void save() {
		try {
			// A write failure is only logged; the in-memory config stays in use.
			Files.createDirectories(baseDir());
			Files.writeString(configFile(), GSON.toJson(config));
		} catch (IOException e) {
			EvteTro.LOGGER.error("Could not save {}", configFile(), e);
		}
	}
}
