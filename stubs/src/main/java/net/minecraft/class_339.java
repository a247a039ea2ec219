// Stand-in for Minecraft's ClickableWidget (intermediary class_339): a widget with a place and a message.
package net.minecraft;

public abstract class class_339 {
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final class_2561 message;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public int method_46426() {
		return x;
	}

	public int method_46427() {
		return y;
	}

	public int method_25368() {
		return width;
	}

	public int method_25364() {
		return height;
	}

	public class_2561 method_25369() {
		return message;
	}

	/** Runs when the widget is clicked. */
	public void method_25348(class_11909 click, boolean doubled) {}

	/** A press on the widget clicks it. */
	public boolean method_25402(class_11909 click, boolean doubled) {
		if (click.comp_4798() < x || click.comp_4798() >= x + width || click.comp_4799() < y || click.comp_4799() >= y + height) {
			return false;
		}
		method_25348(click, doubled);
		return true;
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25294(x, y, x + width, y + height, 0xFF6F6F6F);
		context.method_27534(class_310.method_1551().field_1772, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
	}
}
