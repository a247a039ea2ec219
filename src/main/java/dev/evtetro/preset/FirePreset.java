package dev.evtetro.preset;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A named, self-contained fire setup: how it tints, which custom texture/pack to use, and the basic
 * placement/animation knobs. Saved as one JSON file in the presets folder.
 *
 * Tint is stored as a hex string ({@code "#AARRGGBB"}) so the JSON is human-readable and hand-editable.
 */
public class FirePreset {

    /**
     * Fields absent from a preset's JSON keep these initial values, because Gson builds the object
     * through the implicit no-arg constructor.
     */
    public String name = "";

    public boolean firstPerson = true;
    public boolean onEntities = true;
    public boolean fireBlocks = true;

    /** Fill tint, hex {@code #RRGGBB} or {@code #AARRGGBB}. Null/blank = opaque white. */
    public String tint = "#FFFFFFFF";

    /**
     * When false the texture is only tinted. When true a grayscale variant of the resource pack is used
     * so the whole fire becomes the chosen color.
     */
    public boolean fullRecolor = true;

    public int opacityPercent = 100;
    public int fps = 8;
    public double scale = 1.0;
    public double yOffset = 0.0;

    /** Ordered frame-file names from the textures folder. */
    public List<String> textures = new ArrayList<>();
    /** Name of a resource pack to use. Blank = none. */
    public String resourcePack = "";

    /** Parse {@link #tint} to an ARGB int (opaque white if it can't be parsed). */
    public int tintAsArgb() {
        if (tint == null) return 0xFFFFFFFF;
        // Every '#' is removed, not only a leading one, so "FF0000" and "#FF0000" parse the same.
        String hex = tint.trim().replace("#", "");
        try {
            if (hex.length() == 6) {
                // Six digits get full alpha forced on, e.g. "#FF0000" becomes 0xFFFF0000.
                return 0xFF000000 | Integer.parseInt(hex, 16);
            } else if (hex.length() == 8) {
                // Parsed as a long because values from 0x80000000 up overflow Integer.parseInt.
                // The cast keeps the bits, e.g. "#80FF0000" becomes 0x80FF0000.
                return (int) Long.parseLong(hex, 16);
            }
        } catch (NumberFormatException ignored) { }
        // Any other length or a non-hex digit falls back to opaque white.
        return 0xFFFFFFFF;
    }

    public void setTintFromArgb(int argb) {
        // Always eight digits with alpha, so the value round-trips through tintAsArgb. Locale.ROOT
        // keeps the hex digits locale-independent.
        this.tint = String.format(Locale.ROOT, "#%08X", argb);
    }
}
