// Stand-in for Fabric API's ResourceManagerHelper: built-in resource packs and reload listeners.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3264;

public final class ResourceManagerHelper {
	/** Pack id ("ns:path") to the pack's folder on the class path. */
	public static final Map<String, String> BUILTIN_PACKS = new LinkedHashMap<>();
	private static final Map<class_3264, ResourceManagerHelper> HELPERS = new EnumMap<>(class_3264.class);

	public final List<SimpleSynchronousResourceReloadListener> listeners = new ArrayList<>();

	private ResourceManagerHelper() {}

	public static ResourceManagerHelper get(class_3264 type) {
		return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelper());
	}

	public void registerReloadListener(SimpleSynchronousResourceReloadListener listener) {
		listeners.add(listener);
	}

	/** The mod's folder resourcepacks/PATH becomes the pack "ns:path"; false when it is missing. */
	public static boolean registerBuiltinResourcePack(class_2960 id, ModContainer container, class_2561 displayName,
	                                                  ResourcePackActivationType activationType) {
		String folder = "resourcepacks/" + id.method_12832();
		if (ResourceManagerHelper.class.getClassLoader().getResource(folder + "/pack.mcmeta") == null) {
			return false;
		}
		BUILTIN_PACKS.put(id.toString(), folder);
		return true;
	}

	/** Forgets every pack and listener, as a new start of the game does. */
	public static void clear() {
		BUILTIN_PACKS.clear();
		HELPERS.clear();
	}
}
