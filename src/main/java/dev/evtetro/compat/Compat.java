package dev.evtetro.compat;

import dev.evtetro.EvteTro;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3283;

/**
 * The few version-fragile touches Custom Fire needs, isolated here so a future
 * Minecraft version break is a one-file diff. Fabric API calls (resource pack
 * registration, the CLIENT_STARTED lifecycle event, etc.) are made directly
 * at their single install site in {@code EvteTroClient}.
 */
public final class Compat {
	private Compat() {}

	/** A mod-namespaced texture/resource Identifier. */
	public static class_2960 id(String path) {
		// Callers pass only the path; the namespace is always the mod id.
		return class_2960.method_60655(EvteTro.MOD_ID, path);
	}

	// --- textures ----------------------------------------------------------------

	/**
	 * Registers {@code image} as a dynamic texture under the mod-namespaced {@code path}
	 * and returns its id.
	 */
	public static class_2960 registerTexture(String path, class_1011 image) {
		class_2960 id = id(path);
		class_310.method_1551().method_1531().method_4616(id, new class_1043(id::toString, image));
		return id;
	}

	public static void destroyTexture(class_2960 id) {
		class_310.method_1551().method_1531().method_4615(id);
	}

	// --- world re-render ---------------------------------------------------------

	/** Rebuilds all rendered chunks, e.g. after the block tint changed. */
	public static void reloadWorldRenderer() {
		// Does nothing while field_1769 is null.
		if (class_310.method_1551().field_1769 != null) {
			class_310.method_1551().field_1769.method_3279();
		}
	}

	// --- resource packs ----------------------------------------------------------

	/**
	 * Rescans the resource packs, deselects every Custom Fire pack and then selects the first
	 * available Custom Fire pack whose id ends with {@code packId}. A null or blank
	 * {@code packId} leaves no Custom Fire pack selected.
	 */
	public static void applyFireResourcePack(String packId) {
		class_310 mc = class_310.method_1551();
		class_3283 repo = mc.method_1520();
		// Rescanned first so the available list below includes every registered pack.
		repo.method_14445();

		List<String> selected = new ArrayList<>(repo.method_29210());
		// Substring match on the mod id, so every Custom Fire pack, gray bases included, is
		// dropped before one is re-added.
		selected.removeIf(id -> id.contains(EvteTro.MOD_ID));

		if (packId != null && !packId.isBlank()) {
			for (String available : repo.method_29206()) {
				// Suffix match: "ember" also matches an id ending in "_ember", but not
				// "ember_gray"; the first hit in the repository's order wins.
				if (available.contains(EvteTro.MOD_ID) && available.endsWith(packId)) {
					selected.add(available);
					break;
				}
			}
		}

		// Other packs keep their order; a matched Custom Fire pack always ends up last.
		repo.method_14447(selected);
		mc.field_1690.method_49598(repo);
	}
}
