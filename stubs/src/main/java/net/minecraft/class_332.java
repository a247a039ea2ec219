// Stand-in for Minecraft's DrawContext (intermediary class_332): paints fills and text on an image.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;

public class class_332 {
	private static final int PIXELS_PER_UNIT = 2;

	private final BufferedImage image;
	private final Graphics2D graphics;

	public class_332(int width, int height) {
		image = new BufferedImage(width * PIXELS_PER_UNIT, height * PIXELS_PER_UNIT, BufferedImage.TYPE_INT_ARGB);
		graphics = image.createGraphics();
		graphics.scale(PIXELS_PER_UNIT, PIXELS_PER_UNIT);
		graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 8));
	}

	/** Fills a rectangle with an ARGB colour. */
	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		graphics.setPaint(new Color(color, true));
		graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
	}

	/** Fills a rectangle with a vertical gradient between two ARGB colours. */
	public void method_25296(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
		graphics.setPaint(new GradientPaint(x1, y1, new Color(colorTop, true), x1, y2, new Color(colorBottom, true)));
		graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
	}

	/** Draws text centred on {@code centerX} in an ARGB colour: an alpha of 0 draws nothing. */
	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		graphics.setPaint(new Color(color, true));
		String string = text.getString();
		FontMetrics metrics = graphics.getFontMetrics();
		graphics.drawString(string, centerX - metrics.stringWidth(string) / 2.0F, y + metrics.getAscent());
	}

	public void save(Path png) throws IOException {
		ImageIO.write(image, "png", png.toFile());
	}
}
