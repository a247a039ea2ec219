// Stand-in for Minecraft's Blocks (intermediary class_2246): the two fire blocks.
package net.minecraft;

public final class class_2246 {
	public static final class_2248 field_10036 = new class_2248("fire");
	public static final class_2248 field_22089 = new class_2248("soul_fire");

	private class_2246() {}
}
