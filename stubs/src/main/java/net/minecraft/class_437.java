// Stand-in for Minecraft's Screen (intermediary class_437): a titled screen with child widgets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
	protected final class_2561 field_22785;
	public class_310 field_22787;
	protected class_327 field_22793;
	public int field_22789;
	public int field_22790;
	private final List<class_339> children = new ArrayList<>();

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public class_2561 method_25440() {
		return field_22785;
	}

	/** Initialises the screen for {@code client} at this size: its widgets are made anew. */
	public final void method_25423(class_310 client, int width, int height) {
		field_22787 = client;
		field_22793 = client.field_1772;
		field_22789 = width;
		field_22790 = height;
		children.clear();
		method_25426();
	}

	protected void method_25426() {}

	protected <T extends class_339> T method_37063(T child) {
		children.add(child);
		return child;
	}

	public List<class_339> method_25396() {
		return children;
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_339 child : children) {
			child.method_25394(context, mouseX, mouseY, delta);
		}
	}

	/** A press goes to the child widget under it. */
	public boolean method_25402(class_11909 click, boolean doubled) {
		for (class_339 child : List.copyOf(children)) {
			if (child.method_25402(click, doubled)) return true;
		}
		return false;
	}

	public boolean method_25403(class_11909 click, double offsetX, double offsetY) {
		return false;
	}

	public boolean method_25406(class_11909 click) {
		return false;
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}
}
