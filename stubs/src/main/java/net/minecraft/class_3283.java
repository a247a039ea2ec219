// Stand-in for Minecraft's ResourcePackManager (intermediary class_3283): available and enabled packs.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;

public class class_3283 {
	/** Pack id to its folder on the class path; the built-in vanilla pack has none here. */
	private final Map<String, String> available = new LinkedHashMap<>();
	private final List<String> enabled = new ArrayList<>(List.of("vanilla"));

	public class_3283() {
		method_14445();
	}

	/** Rescans: vanilla, then every pack registered through Fabric API. */
	public void method_14445() {
		available.clear();
		available.put("vanilla", null);
		available.putAll(ResourceManagerHelper.BUILTIN_PACKS);
	}

	public Collection<String> method_29206() {
		return List.copyOf(available.keySet());
	}

	public Collection<String> method_29210() {
		return List.copyOf(enabled);
	}

	/** Enables these packs, in this order (the last one wins). */
	public void method_14447(Collection<String> ids) {
		enabled.clear();
		enabled.addAll(ids);
	}

	String folder(String id) {
		return available.get(id);
	}
}
