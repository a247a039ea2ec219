// Stand-in for Minecraft's TextureManager (intermediary class_1060): textures by id.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_1060 {
	private final Map<class_2960, class_1044> textures = new LinkedHashMap<>();

	public void method_4616(class_2960 id, class_1044 texture) {
		class_1044 old = textures.put(id, texture);
		// Re-registering the same object closes it here, while the game skips that case.
		if (old != null) old.close();
	}

	public void method_4615(class_2960 id) {
		class_1044 texture = textures.remove(id);
		if (texture != null) texture.close();
	}

	/** The registered textures. */
	public Map<class_2960, class_1044> registered() {
		return Collections.unmodifiableMap(textures);
	}
}
