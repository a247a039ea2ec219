package dev.evtetro.gui;

import java.util.function.IntConsumer;

import net.minecraft.class_11909;
import net.minecraft.class_437;

/**
 * Full-screen color picker opened from the tint swatch. This shell only forwards
 * Minecraft's click/drag/release events to {@link AbstractColorPickerScreen}'s pointer handlers.
 */
public class ColorPickerScreen extends AbstractColorPickerScreen {

	public ColorPickerScreen(class_437 parent, int initialArgb, IntConsumer onPick) {
		super(parent, initialArgb, onPick);
	}

	@Override
	public boolean method_25402(final class_11909 click, final boolean doubled) {
		// A press the picker handles is consumed; any other press falls through to the normal
		// screen handling.
		if (pointerDown(click.comp_4798(), click.comp_4799())) {
			return true;
		}
		return super.method_25402(click, doubled);
	}

	@Override
	public boolean method_25403(final class_11909 click, final double offsetX, final double offsetY) {
		// Drag and release always reach the superclass too, after the picker has seen them.
		pointerMove(click.comp_4798(), click.comp_4799());
		return super.method_25403(click, offsetX, offsetY);
	}

	@Override
	public boolean method_25406(final class_11909 click) {
		pointerUp();
		return super.method_25406(click);
	}
}
