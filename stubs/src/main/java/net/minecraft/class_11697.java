// Stand-in for Minecraft's AtlasManager (intermediary class_11697): places sprites in their atlas.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_11697 {
	private static final int SLOTS_PER_ROW = 32;

	private final List<class_4730> placed = new ArrayList<>();

	/** The sprite for {@code id}: the next free square of the atlas the first time it is asked for. */
	public class_1058 method_73030(class_4730 id) {
		int slot = placed.indexOf(id);
		if (slot < 0) {
			slot = placed.size();
			placed.add(id);
		}
		float size = 1.0F / SLOTS_PER_ROW;
		float u = slot % SLOTS_PER_ROW * size;
		float v = slot / SLOTS_PER_ROW * size;
		return new class_1058(id.atlas(), u, v, u + size, v + size);
	}
}
