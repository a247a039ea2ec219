// Stand-in for Minecraft's model baker (intermediary class_1088): the two fire sprites.
package net.minecraft;

public final class class_1088 {
	private static final class_2960 BLOCK_ATLAS = class_2960.method_12829("minecraft:textures/atlas/blocks.png");
	public static final class_4730 field_5397 = new class_4730(BLOCK_ATLAS, class_2960.method_12829("minecraft:block/fire_0"));
	public static final class_4730 field_5370 = new class_4730(BLOCK_ATLAS, class_2960.method_12829("minecraft:block/fire_1"));

	private class_1088() {}
}
