package dev.evtetro.gui;

import dev.evtetro.EvteTro;
import dev.evtetro.compat.ClothCompat;

import java.lang.reflect.Field;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import me.shedaniel.clothconfig2.gui.entries.ColorEntry;
import me.shedaniel.clothconfig2.gui.widget.ColorDisplayWidget;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

/**
 * Color entry whose swatch opens ColorPickerScreen; the hex field keeps ColorEntry's behavior.
 */
public class PickerColorEntry extends ColorEntry {

	public PickerColorEntry(class_2561 fieldName, int value, class_2561 resetButtonKey, Supplier<Integer> defaultValue,
	                        Consumer<Integer> saveConsumer, Supplier<Optional<class_2561[]>> tooltipSupplier) {
		super(fieldName, value, resetButtonKey, defaultValue, saveConsumer, tooltipSupplier, false);
		withAlpha();
		installPickerSwatch();
	}

	/**
	 * {@code ColorEntry} keeps its {@link ColorDisplayWidget} swatch in a private field. This swaps
	 * it, via reflection, for a swatch that opens our color picker, both in that field and in the
	 * entry's widget list.
	 */
	private void installPickerSwatch() {
		try {
			// Depends on ColorEntry's private field name; if lookup fails, the catch below leaves
			// the entry usable without the picker.
			Field field = ColorEntry.class.getDeclaredField("colorDisplayWidget");
			field.setAccessible(true);
			ColorDisplayWidget original = (ColorDisplayWidget) field.get(this);

			ColorDisplayWidget clickable = ClothCompat.createColorSwatch(textFieldWidget, original, this::openPicker);

			field.set(this, clickable);
			boolean replaced = false;
			// Replaces every reference, not just the first, so no stale swatch stays in the list.
			for (int i = 0; i < widgets.size(); i++) {
				if (widgets.get(i) == original) {
					widgets.set(i, clickable);
					replaced = true;
				}
			}
			if (!replaced) {
				widgets.add(clickable); // fallback so the swatch is not lost
			}
		} catch (Exception e) {
			EvteTro.LOGGER.warn("Could not attach the color picker to the tint entry - the hex field still works.", e);
		}
	}

	private void openPicker() {
		class_310 client = class_310.method_1551();
		class_437 parent = client.field_1755;
		// The current screen becomes the picker's parent, and the pick is written back through
		// setValue.
		client.method_1507(ClothCompat.createColorPicker(parent, getValue(), this::setValue));
	}
}
