/*
 * Keeps one static list of fire-frame texture ids that reload() rebuilds and the frame accessors
 * read. reload() first destroys every id in the list through Compat. It then fills the list either
 * from image files named in the config or from the active fire_1.png strip. Each image passes
 * through register(), which turns it into ARGB pixels, optionally makes it gray, encodes it as PNG
 * and registers it. The frame shown depends on the wall clock and the configured fps. frame()
 * needs a non-empty list, because floorMod by zero throws.
 */
package dev.evtetro.texture;

import dev.evtetro.EvteTro;
import dev.evtetro.compat.Compat;
import dev.evtetro.config.ConfigManager;
import dev.evtetro.render.RenderParams;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.imageio.ImageIO;

import net.minecraft.class_1011;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;

/**
 * Loads the fire texture frames into registered textures and exposes the
 * animation frames.
 *
 * Two source modes:
 * - custom PNG frames listed in the config, resolved under the textures directory
 * - automatic: grayscale copy of minecraft:textures/block/fire_1.png from the
 *   active resources, split into square frames, so a tint can be applied exactly.
 *
 * Lifecycle: reload() releases all previously registered frames and rebuilds them.
 */
public final class FireTextureManager {

    private static final List<class_2960> frames = new ArrayList<>();

    private FireTextureManager() {}

    public static void reload() {
        // Each release sits in its own try, so one failure is only logged and the rest of the ids
        // are still freed before the list is cleared.
        for (class_2960 id : frames) {
            try {
                Compat.destroyTexture(id);
            } catch (Exception e) {
                EvteTro.LOGGER.warn("Could not release texture {}", id, e);
            }
        }
        frames.clear();

        boolean recolor = RenderParams.recolorActive();
        List<String> paths = ConfigManager.get().textureFrames;
        // Configured frames take priority over the automatic strip, and the recolor flag is passed
        // on so they are also made gray.
        if (!paths.isEmpty()) {
            loadUserFrames(paths, recolor);
        } else if (recolor) {
            loadGrayscaleFramesFromActiveTexture();
        }
        // else: no custom frames and no recolor -> vanilla fire stays as it is

        if (!frames.isEmpty()) {
            EvteTro.LOGGER.info("Loaded {} fire frame(s){}.", frames.size(),
                    recolor ? " (grayscale for exact tint)" : "");
        }
    }

    private static void loadUserFrames(List<String> paths, boolean recolor) {
        // The index only grows after a successful registration, so names stay contiguous: with
        // paths a, b and c where b is missing, you get frame_0 and frame_1.
        int index = 0;
        for (String rel : paths) {
            // A null result means the path could not be resolved or points outside the textures
            // directory.
            Path file = resolveSafe(rel);
            if (file == null || !Files.isRegularFile(file)) {
                EvteTro.LOGGER.warn("Fire texture frame '{}' not found under {} - skipping it.", rel, ConfigManager.texturesDir());
                continue;
            }
            try (InputStream in = Files.newInputStream(file)) {
                if (register("dynamic/frame_" + index, ImageIO.read(in), recolor)) index++;
            } catch (Exception e) {
                EvteTro.LOGGER.warn("Fire texture frame '{}' could not be loaded (not a valid PNG?) - skipping it.", rel, e);
            }
        }
        if (frames.isEmpty()) {
            EvteTro.LOGGER.warn("No fire texture frame could be loaded - falling back to the vanilla fire texture.");
        }
    }

    private static void loadGrayscaleFramesFromActiveTexture() {
        try {
            class_2960 fire = class_2960.method_12829("minecraft:textures/block/fire_1.png");
            Optional<class_3298> resource = class_310.method_1551().method_1478().method_14486(fire);
            if (resource.isEmpty()) {
                EvteTro.LOGGER.warn("fire_1.png not found in active resources - tint falls back to multiply mode.");
                return;
            }
            BufferedImage strip;
            try (InputStream in = resource.get().method_14482()) {
                strip = ImageIO.read(in);
            }
            // The texture is a vertical strip of square frames
            int size = strip.getWidth();
            // A 16-pixel-wide strip that is 512 pixels tall yields 512 / 16 = 32 frames, and any
            // rows below the last full square are ignored.
            int count = Math.max(1, strip.getHeight() / size);
            for (int i = 0; i < count; i++) {
                register("dynamic/frame_" + i, strip.getSubimage(0, i * size, size, size), true);
            }
        } catch (Exception e) {
            EvteTro.LOGGER.warn("Could not build grayscale fire frames - tint falls back to multiply mode.", e);
        }
    }

    private static boolean register(String path, BufferedImage image, boolean grayscale) throws Exception {
        if (image == null) return false;

        // Drawing into a new TYPE_INT_ARGB image turns any source format into packed ARGB pixels,
        // which the getRGB/setRGB loop below relies on.
        BufferedImage rgba = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        rgba.getGraphics().drawImage(image, 0, 0, null);

        if (grayscale) {
            for (int y = 0; y < rgba.getHeight(); y++) {
                for (int x = 0; x < rgba.getWidth(); x++) {
                    int argb = rgba.getRGB(x, y);
                    // The gray value is the brightest of R, G and B, and alpha is kept: 0xFFC86420
                    // has R=200, G=100 and B=32, so it becomes 0xFFC8C8C8.
                    int v = Math.max((argb >> 16) & 0xff, Math.max((argb >> 8) & 0xff, argb & 0xff));
                    rgba.setRGB(x, y, (argb & 0xff000000) | (v << 16) | (v << 8) | v);
                }
            }
        }

        // The image is encoded to PNG bytes because class_1011.method_4309 reads from an input
        // stream.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(rgba, "png", png);
        class_1011 nativeImage = class_1011.method_4309(new ByteArrayInputStream(png.toByteArray()));
        frames.add(Compat.registerTexture(path, nativeImage));
        return true;
    }

    private static Path resolveSafe(String rel) {
        try {
            Path base = ConfigManager.texturesDir().toAbsolutePath().normalize();
            // After normalize(), a relative path like "../x.png" lands outside base, so the
            // startsWith check rejects it.
            Path resolved = base.resolve(rel).normalize();
            return resolved.startsWith(base) ? resolved : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean hasCustomTexture() {
        return !frames.isEmpty();
    }

    public static int currentFrameIndex() {
        int count = frames.size();
        if (count == 0) return 0;
        int fps = ConfigManager.get().fps;
        // Multiplying before dividing keeps sub-second precision: with fps 10, 12345 ms gives 123
        // steps, and with 8 frames that is frame 123 % 8 = 3.
        return (int) ((System.currentTimeMillis() * fps / 1000L) % count);
    }

    public static class_2960 frame(int index) {
        // floorMod wraps any index into range, even a negative one: index -1 with 4 frames selects
        // frame 3.
        return frames.get(Math.floorMod(index, frames.size()));
    }

    public static class_2960 currentFrame() {
        return frame(currentFrameIndex());
    }
}
