// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the one client and what it holds.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;

public class class_310 {
	/** The window's size in GUI units, the size every screen is initialised at. */
	public static final int WIDTH = 320;
	public static final int HEIGHT = 240;

	private static class_310 instance;

	public final class_315 field_1690 = new class_315();
	public final class_327 field_1772 = new class_327();
	/** Null until a world is loaded. */
	public class_761 field_1769;
	public class_437 field_1755;
	private final class_1060 textureManager = new class_1060();
	private final class_3283 packManager = new class_3283();
	private class_3300 resourceManager = id -> Optional.empty();

	public class_310() {
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	public class_1060 method_1531() {
		return textureManager;
	}

	public class_3283 method_1520() {
		return packManager;
	}

	public class_3300 method_1478() {
		return resourceManager;
	}

	/** Makes {@code screen} current and initialises it at the window's size. */
	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen != null) {
			screen.method_25423(this, WIDTH, HEIGHT);
		}
	}

	/**
	 * Reloads client resources: a file comes from the enabled pack that holds it, the last enabled
	 * first; then every reload listener runs.
	 */
	public void method_1521() {
		List<String> packs = new ArrayList<>(packManager.method_29210());
		Collections.reverse(packs);
		resourceManager = id -> packs.stream().map(packManager::folder).filter(Objects::nonNull)
				.map(folder -> class_310.class.getClassLoader()
						.getResource(folder + "/assets/" + id.method_12836() + "/" + id.method_12832()))
				.filter(Objects::nonNull).findFirst().map(class_3298::new);
		ResourceManagerHelper.get(class_3264.field_14188).listeners.forEach(l -> l.method_14491(resourceManager));
	}
}
