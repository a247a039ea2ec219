// Stand-in for Minecraft's Text (intermediary class_2561): a literal or an en_us translation.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public final class class_2561 {
	private static Map<String, String> lang;

	private final String key;
	private final boolean literal;
	private final Object[] args;

	private class_2561(String key, boolean literal, Object[] args) {
		this.key = key;
		this.literal = literal;
		this.args = args;
	}

	public static class_2561 method_43470(String literal) {
		return new class_2561(literal, true, new Object[0]);
	}

	public static class_2561 method_43471(String key) {
		return new class_2561(key, false, new Object[0]);
	}

	public static class_2561 method_43469(String key, Object... args) {
		return new class_2561(key, false, args);
	}

	/** The translation key, or the literal string. */
	public String key() {
		return key;
	}

	public String getString() {
		if (literal) return key;
		// Only en_us files are read, while the game uses the selected language and falls back to
		// en_us.
		String format = lang().getOrDefault(key, key);
		// String.format may throw on other conversions or missing arguments, while the game itself
		// substitutes only %s and %1$s forms.
		return args.length == 0 ? format : String.format(format, args);
	}

	@Override
	public String toString() {
		return getString();
	}

	/** Every assets/NS/lang/en_us.json on the class path, NS being each loaded mod and minecraft. */
	private static synchronized Map<String, String> lang() {
		if (lang == null) {
			lang = new HashMap<>();
			try {
				List<String> namespaces = new ArrayList<>(List.of("minecraft"));
				FabricLoader.getInstance().getAllMods().forEach(mod -> namespaces.add(mod.id()));
				for (String namespace : namespaces) {
					for (URL url : Collections.list(class_2561.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json"))) {
						try (InputStream in = url.openStream()) {
							lang.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
									new TypeToken<Map<String, String>>() {}.getType()));
						}
					}
				}
			} catch (Exception e) {
				throw new IllegalStateException("Could not read the language files", e);
			}
		}
		return lang;
	}
}
