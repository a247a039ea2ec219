// Stand-in for Minecraft's InGameOverlayRenderer (intermediary class_4603): the first-person fire overlay.
package net.minecraft;

public final class class_4603 {
	private class_4603() {}

	/** Vanilla's on-fire overlay; the stand-in game draws nothing here. */
	public static void method_23070(class_4587 matrices, class_4597 vertexConsumers, class_1058 sprite) {}
}
