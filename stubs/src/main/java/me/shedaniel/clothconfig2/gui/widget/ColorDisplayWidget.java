// Stand-in for Cloth Config's ColorDisplayWidget: the clickable colour swatch of a ColorEntry.
package me.shedaniel.clothconfig2.gui.widget;

import net.minecraft.class_2561;
import net.minecraft.class_339;
import net.minecraft.class_342;

public class ColorDisplayWidget extends class_339 {
	protected final class_342 textFieldWidget;
	protected final int color;

	public ColorDisplayWidget(class_342 textFieldWidget, int x, int y, int size, int color) {
		super(x, y, size, size, class_2561.method_43470(""));
		this.textFieldWidget = textFieldWidget;
		this.color = color;
	}
}
