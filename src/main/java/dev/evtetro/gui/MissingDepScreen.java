/*
 * Shows a fallback screen with a title, two hint lines and a Back button, and returns to the
 * screen it was opened from when closed.
 */
package dev.evtetro.gui;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * The "this needs Cloth Config" screen, shown instead of the settings when Cloth Config
 * is not installed. Uses only plain vanilla widgets.
 */
public class MissingDepScreen extends class_437 {
	private final class_437 parent;

	public MissingDepScreen(class_437 parent) {
		super(class_2561.method_43471("evtetro.gui.missing_cloth.title"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		// The button is centered 40 pixels below mid-height, under the text drawn around the
		// middle. Pressing it goes through method_25419, the same path as closing.
		method_37063(class_4185.method_46430(class_2561.method_43471("gui.back"), b -> method_25419())
				.method_46434(this.field_22789 / 2 - 100, this.field_22790 / 2 + 40, 200, 20)
				.method_46431());
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// A translucent black fill drawn before super's rendering darkens the whole screen behind
		// the widgets and text.
		context.method_25294(0, 0, this.field_22789, this.field_22790, 0xB0000000);
		super.method_25394(context, mouseX, mouseY, delta);

		context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 40, 0xFFFFFFFF);
		context.method_27534(this.field_22793, class_2561.method_43471("evtetro.gui.missing_cloth.line1"),
				this.field_22789 / 2, this.field_22790 / 2 - 15, 0xFFC0C0C0);
		context.method_27534(this.field_22793, class_2561.method_43471("evtetro.gui.missing_cloth.line2"),
				this.field_22789 / 2, this.field_22790 / 2, 0xFFC0C0C0);
	}

	@Override
	public void method_25419() {
		// Skips the screen switch if the client reference is null.
		if (this.field_22787 != null) {
			this.field_22787.method_1507(this.parent);
		}
	}
}
