// Stand-in for Fabric Loader's FabricLoader: the game folder, the installed mods and their entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();
	/** Mods the stand-ins provide; the property fabric.stub.without (e.g. "cloth-config,modmenu") leaves some out. */
	private static final List<String> LIBRARIES = List.of("minecraft", "fabricloader", "fabric-api", "cloth-config", "modmenu");

	private JsonObject mod;

	private FabricLoader() {}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	/** The property fabric.gameDir, else the working directory. */
	public Path getGameDir() {
		return Path.of(System.getProperty("fabric.gameDir", "")).toAbsolutePath();
	}

	public Path getConfigDir() {
		return getGameDir().resolve("config");
	}

	public boolean isModLoaded(String id) {
		if (getModContainer(id).isPresent()) return true;
		return LIBRARIES.contains(id) && !Arrays.asList(System.getProperty("fabric.stub.without", "").split(",")).contains(id);
	}

	public Optional<ModContainer> getModContainer(String id) {
		return getAllMods().stream().filter(m -> m.id().equals(id)).findFirst();
	}

	/** The mod whose fabric.mod.json is on the class path. */
	public List<ModContainer> getAllMods() {
		return List.of(new ModContainer(mod().get("id").getAsString()));
	}

	/** Creates the classes listed under {@code key} in fabric.mod.json's entrypoints. */
	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> entrypoints = new ArrayList<>();
		JsonObject all = mod().getAsJsonObject("entrypoints");
		if (all != null && all.has(key)) {
			for (JsonElement name : all.getAsJsonArray(key)) {
				try {
					entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("Could not create entrypoint " + name, e);
				}
			}
		}
		return entrypoints;
	}

	private synchronized JsonObject mod() {
		if (mod == null) {
			try (Reader in = new InputStreamReader(FabricLoader.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
				mod = JsonParser.parseReader(in).getAsJsonObject();
			} catch (Exception e) {
				throw new IllegalStateException("No readable fabric.mod.json on the class path", e);
			}
		}
		return mod;
	}
}
