// Stand-in for Minecraft's WorldRenderer (intermediary class_761).
package net.minecraft;

public class class_761 {
	/** How often the chunks were rebuilt. */
	public int rebuilds;

	public void method_3279() {
		rebuilds++;
	}
}
