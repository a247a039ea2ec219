// Stand-in for Minecraft's Sprite (intermediary class_1058): a rectangle of an atlas.
package net.minecraft;

public class class_1058 {
	private final class_2960 atlas;
	private final float minU;
	private final float minV;
	private final float maxU;
	private final float maxV;

	/**
	 * Takes UVs directly, while the game's Sprite derives them from its place in the atlas.
	 */
	public class_1058(class_2960 atlas, float minU, float minV, float maxU, float maxV) {
		this.atlas = atlas;
		this.minU = minU;
		this.minV = minV;
		this.maxU = maxU;
		this.maxV = maxV;
	}

	public class_2960 method_45852() {
		return atlas;
	}

	public float method_4594() {
		return minU;
	}

	public float method_4593() {
		return minV;
	}

	public float method_4577() {
		return maxU;
	}

	public float method_4575() {
		return maxV;
	}
}
