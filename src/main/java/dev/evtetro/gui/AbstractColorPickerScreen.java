package dev.evtetro.gui;

import java.awt.Color;
import java.util.function.IntConsumer;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * The color picker behind {@link ColorPickerScreen}: a saturation/brightness square, a hue bar and a
 * preview of the color, with Done and Cancel. The initial color's alpha is kept.
 */
public abstract class AbstractColorPickerScreen extends class_437 {
	private static final int SQUARE = 100;
	private static final int BAR_WIDTH = 12;
	private static final int GAP = 8;
	private static final int PREVIEW = 24;

	private enum Area { NONE, SQUARE, HUE }

	private final class_437 parent;
	private final IntConsumer onPick;
	private final int alpha;
	/** Hue, saturation and brightness, each 0..1. */
	private final float[] hsb;
	/** The area a press started in; a drag keeps picking from it until release. */
	private Area dragging = Area.NONE;

	protected AbstractColorPickerScreen(class_437 parent, int initialArgb, IntConsumer onPick) {
		super(class_2561.method_43471("evtetro.picker.title"));
		this.parent = parent;
		this.onPick = onPick;
		this.alpha = initialArgb & 0xFF000000;
		this.hsb = Color.RGBtoHSB((initialArgb >> 16) & 0xFF, (initialArgb >> 8) & 0xFF, initialArgb & 0xFF, null);
	}

	/** The picked color as ARGB, with the initial alpha. */
	public int argb() {
		return alpha | (Color.HSBtoRGB(hsb[0], hsb[1], hsb[2]) & 0xFFFFFF);
	}

	@Override
	protected void method_25426() {
		int y = top() + SQUARE + 10;
		// Done hands the color over before returning; Cancel only returns.
		method_37063(class_4185.method_46430(class_2561.method_43471("evtetro.picker.done"), b -> {
			onPick.accept(argb());
			method_25419();
		}).method_46434(this.field_22789 / 2 - 102, y, 100, 20).method_46431());
		method_37063(class_4185.method_46430(class_2561.method_43471("evtetro.picker.cancel"), b -> method_25419())
				.method_46434(this.field_22789 / 2 + 2, y, 100, 20).method_46431());
	}

	/** A press in the square or the hue bar picks from it; a press elsewhere is left to the buttons. */
	protected boolean pointerDown(double x, double y) {
		if (inside(x, y, left(), SQUARE)) {
			dragging = Area.SQUARE;
		} else if (inside(x, y, barLeft(), BAR_WIDTH)) {
			dragging = Area.HUE;
		} else {
			return false;
		}
		pointerMove(x, y);
		return true;
	}

	/** Picks from the pressed area, with the point clamped to it. */
	protected void pointerMove(double x, double y) {
		float down = clamp((y - top()) / SQUARE);
		if (dragging == Area.SQUARE) {
			hsb[1] = clamp((x - left()) / SQUARE);
			hsb[2] = 1.0F - down;
		} else if (dragging == Area.HUE) {
			hsb[0] = down;
		}
	}

	protected void pointerUp() {
		dragging = Area.NONE;
	}

	private int left() {
		return this.field_22789 / 2 - (SQUARE + GAP + BAR_WIDTH + GAP + PREVIEW) / 2;
	}

	private int top() {
		return this.field_22790 / 2 - SQUARE / 2 - 15;
	}

	private int barLeft() {
		return left() + SQUARE + GAP;
	}

	private boolean inside(double x, double y, int areaLeft, int width) {
		return x >= areaLeft && x < areaLeft + width && y >= top() && y < top() + SQUARE;
	}

	private static float clamp(double value) {
		return (float) Math.max(0.0, Math.min(1.0, value));
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25294(0, 0, this.field_22789, this.field_22790, 0xC0000000);
		context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, top() - 14, 0xFFFFFFFF);
		int left = left();
		int top = top();
		for (int i = 0; i < SQUARE; i++) {
			// A square column per saturation, full brightness fading to black; a bar row per hue.
			context.method_25296(left + i, top, left + i + 1, top + SQUARE,
					0xFF000000 | Color.HSBtoRGB(hsb[0], i / (float) SQUARE, 1.0F), 0xFF000000);
			context.method_25294(barLeft(), top + i, barLeft() + BAR_WIDTH, top + i + 1,
					0xFF000000 | Color.HSBtoRGB(i / (float) SQUARE, 1.0F, 1.0F));
		}
		int markX = left + Math.round(hsb[1] * (SQUARE - 1));
		int markY = top + Math.round((1.0F - hsb[2]) * (SQUARE - 1));
		context.method_25294(markX - 1, markY - 1, markX + 2, markY + 2, 0xFFFFFFFF);
		int hueY = top + Math.round(hsb[0] * (SQUARE - 1));
		context.method_25294(barLeft() - 1, hueY, barLeft() + BAR_WIDTH + 1, hueY + 1, 0xFFFFFFFF);
		int previewLeft = barLeft() + BAR_WIDTH + GAP;
		context.method_25294(previewLeft, top, previewLeft + PREVIEW, top + PREVIEW, argb());
		super.method_25394(context, mouseX, mouseY, delta);
	}

	/** Closing returns to the screen that opened the picker, without a pick. */
	@Override
	public void method_25419() {
		this.field_22787.method_1507(this.parent);
	}
}
