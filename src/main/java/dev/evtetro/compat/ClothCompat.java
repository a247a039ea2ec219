package dev.evtetro.compat;

import dev.evtetro.gui.ColorPickerScreen;

import java.util.function.IntConsumer;

import me.shedaniel.clothconfig2.gui.widget.ColorDisplayWidget;

import net.minecraft.class_11909;
import net.minecraft.class_342;
import net.minecraft.class_437;

/**
 * Helpers for the tint entry's color swatch and the picker screen it opens.
 */
public final class ClothCompat {
	private ClothCompat() {}

	/**
	 * Creates a replacement for the color swatch {@code original} that opens the color-picker
	 * screen when clicked. The replacement reuses {@code original}'s position and size, derives
	 * its color from {@code textField}, and passes {@code -1} as the fixed color.
	 */
	public static ColorDisplayWidget createColorSwatch(class_342 textField, ColorDisplayWidget original, Runnable onOpen) {
		return new ColorDisplayWidget(textField, original.method_46426(), original.method_46427(), original.method_25368(), -1) {
			@Override
			public void method_25348(final class_11909 click, final boolean doubled) {
				onOpen.run();
			}
		};
	}

	/**
	 * Creates the full-screen color picker opened from the swatch above.
	 */
	public static class_437 createColorPicker(class_437 parent, int initialArgb, IntConsumer onPick) {
		// The parent is passed on so the picker can return to the screen that opened it.
		return new ColorPickerScreen(parent, initialArgb, onPick);
	}
}
