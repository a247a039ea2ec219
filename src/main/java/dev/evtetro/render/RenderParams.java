package dev.evtetro.render;

import dev.evtetro.config.ConfigManager;
import dev.evtetro.config.FireConfig;

/**
 * Render decisions derived from the config, kept in one place so every renderer behaves the same.
 */
public final class RenderParams {

    private RenderParams() { }

    /** Should the first-person fire overlay be replaced with our custom texture? */
    public static boolean replaceFirstPerson() {
        FireConfig cfg = ConfigManager.get();
        return cfg.enabled && cfg.firstPerson;
    }

    /** Should fire on other entities / players be replaced? */
    public static boolean replaceEntities() {
        FireConfig cfg = ConfigManager.get();
        return cfg.enabled && cfg.onEntities;
    }

    /** ARGB channel values (0..1) for the entity and first-person renderers. */
    public static float red() {
        // The mask drops the alpha byte and any sign bits from the shift.
        return ((ConfigManager.get().tintArgb >> 16) & 0xFF) / 255.0F;
    }

    public static float green() {
        return ((ConfigManager.get().tintArgb >> 8) & 0xFF) / 255.0F;
    }

    public static float blue() {
        return (ConfigManager.get().tintArgb & 0xFF) / 255.0F;
    }

    /** Alpha: the tint's own alpha times the opacity slider. */
    public static float alpha() {
        FireConfig cfg = ConfigManager.get();
        // Unsigned shift, since the alpha byte sits in the sign bit. Example: alpha 0x80 at 50%
        // gives about 0.502 * 0.5 ≈ 0.251.
        return ((cfg.tintArgb >>> 24) & 0xFF) / 255.0F * (cfg.opacityPercent / 100.0F);
    }

    // --- fire-block tint (in-world) ------------------------------------------------------------

    /** The block tint last recorded as applied (white = vanilla). */
    private static int appliedBlockTint = 0xFFFFFF;

    /** RGB multiplier the fire-block renderer should apply: white (no-op) when fire blocks aren't replaced. */
    public static int blockTintRgb() {
        FireConfig cfg = ConfigManager.get();
        // Alpha is dropped; only RGB feeds the block multiplier.
        return (cfg.enabled && cfg.onFireBlocks) ? (cfg.tintArgb & 0xFFFFFF) : 0xFFFFFF;
    }

    /** Record the current block tint as applied. */
    public static void markBlockTintApplied() {
        // The recorded tint starts as white, so nothing needs a rebuild until the config asks for
        // a colored block tint.
        appliedBlockTint = blockTintRgb();
    }

    /** True when the configured fire-block tint differs from the one last recorded as applied. */
    public static boolean blockTintNeedsRebuild() {
        // Stays true until markBlockTintApplied runs after the rebuild.
        return blockTintRgb() != appliedBlockTint;
    }

    // --- fire-block resource-pack recoloring ----------------------------------------------------

    /** The resource pack last recorded as applied (empty = none). */
    private static String appliedResourcePack = "";

    /** Is the tint anything other than white? (White = identity.) */
    public static boolean tintIsColored() {
        // Alpha is ignored, so white at any alpha counts as uncolored.
        return (ConfigManager.get().tintArgb & 0xFFFFFF) != 0xFFFFFF;
    }

    /**
     * Is the full recolor active? That is: the mod enabled, the Full Recolor option ticked, and a
     * non-white tint. Unticked = tint-only.
     */
    public static boolean recolorActive() {
        FireConfig cfg = ConfigManager.get();
        return cfg.enabled && cfg.fullRecolor && tintIsColored();
    }

    /**
     * The pack id to have active right now: the user's own pick, or its grayscale variant when the full
     * recolor is active and fire blocks are replaced. Empty string = no pack.
     */
    public static String effectiveResourcePack() {
        FireConfig cfg = ConfigManager.get();
        // When disabled, no pack is wanted, whatever else is set.
        if (!cfg.enabled) return "";
        String base = (cfg.resourcePack == null || cfg.resourcePack.isBlank()) ? "" : cfg.resourcePack;
        if (recolorActive() && cfg.onFireBlocks) {
            // Example: "pixel_fire" becomes "pixel_fire_gray"; no pick becomes "vanilla_gray".
            // Without fire-block replacement the plain pick is used.
            return base.isEmpty() ? "vanilla_gray" : base + "_gray";
        }
        return base;
    }

    /** True when the desired pack differs from the one recorded as applied. */
    public static boolean resourcePackNeedsApply() {
        // The recorded pack starts as "", so with no pack wanted nothing needs applying at first.
        return !effectiveResourcePack().equals(appliedResourcePack);
    }

    /** Record the current effective pack as applied. */
    public static void markResourcePackApplied() {
        appliedResourcePack = effectiveResourcePack();
    }
}
