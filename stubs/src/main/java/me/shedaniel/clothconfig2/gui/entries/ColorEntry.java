// Stand-in for Cloth Config's ColorEntry: a colour edited as hex text, with a swatch beside it.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.widget.ColorDisplayWidget;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_342;

public class ColorEntry extends AbstractConfigListEntry<Integer> {
	protected final class_342 textFieldWidget;
	protected final List<class_339> widgets = new ArrayList<>();
	private ColorDisplayWidget colorDisplayWidget;
	private final int original;
	private boolean alpha;

	public ColorEntry(class_2561 fieldName, int value, class_2561 resetButtonKey, Supplier<Integer> defaultValue,
	                  Consumer<Integer> saveConsumer, Supplier<Optional<class_2561[]>> tooltipSupplier, boolean requiresRestart) {
		// The reset key, default, tooltip and restart flag are ignored here, while Cloth Config
		// uses them for its reset button, tooltip and restart prompt.
		super(fieldName, value, saveConsumer, v -> v, v -> class_2561.method_43470(""));
		this.original = value;
		this.textFieldWidget = new class_342(class_310.method_1551().field_1772, 0, 0, 148, 18, fieldName);
		// This swatch keeps the starting colour as the text changes, while Cloth Config's follows
		// the text.
		this.colorDisplayWidget = new ColorDisplayWidget(textFieldWidget, 150, 0, 18, value);
		widgets.add(textFieldWidget);
		widgets.add(colorDisplayWidget);
		setValue(value);
	}

	/** The hex text then carries the alpha too. */
	public void withAlpha() {
		alpha = true;
		setValue(original);
	}

	/** The colour the hex text holds; opaque without alpha, the starting colour while it is no hex. */
	@Override
	public Integer getValue() {
		try {
			int color = (int) Long.parseLong(textFieldWidget.method_1882().replace("#", ""), 16);
			return alpha ? color : 0xFF000000 | color;
		} catch (NumberFormatException e) {
			return original;
		}
	}

	@Override
	public void setValue(Integer color) {
		textFieldWidget.method_1852(alpha
				? String.format(Locale.ROOT, "#%08X", color)
				: String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF));
	}

	@Override
	public class_2561 getDisplayedValue() {
		return class_2561.method_43470(textFieldWidget.method_1882());
	}

	@Override
	public List<class_339> method_25396() {
		return widgets;
	}
}
