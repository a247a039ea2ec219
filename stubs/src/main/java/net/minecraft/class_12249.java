// Stand-in for Minecraft's RenderLayers (intermediary class_12249): the layers the fire is drawn in.
package net.minecraft;

public final class class_12249 {
	private class_12249() {}

	/** Entity cutout, as burning entities are drawn. */
	public static class_1921 method_76002(class_2960 texture) {
		return new class_1921("entity_cutout", texture);
	}

	/** The first-person fire overlay. */
	public static class_1921 method_75943(class_2960 texture) {
		return new class_1921("fire_screen_effect", texture);
	}
}
