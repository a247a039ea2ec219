package dev.evtetro.config;

import dev.evtetro.preset.FirePreset;

import java.util.ArrayList;
import java.util.List;

/**
 * All user-tweakable settings, persisted as JSON in {@code config/evtetro/config.json}.
 *
 * <p>Fields are plain public instance fields (no accessors) so Gson can serialize them
 * directly. All clamping/normalization lives in {@link #clamp()}.
 */
public class FireConfig {

	public boolean enabled = true;
	public boolean firstPerson = true;
	public boolean onEntities = true;
	public boolean onFireBlocks = true;

	/** Tint color (ARGB); defaults to white. */
	public int tintArgb = 0xFFFFFFFF;
	/** Whether the tint fully recolors the fire. */
	public boolean fullRecolor = true;
	/** 0-100 */
	public int opacityPercent = 100;
	/** 1-60, frames per second. */
	public int fps = 8;

	/** Size multiplier, 0.1-3.0. */
	public double scale = 1.0;
	/** Vertical offset, -0.5 to 0.5. */
	public double yOffset = 0.0;

	/** Ordered list of PNG file names used as custom fire frames. */
	public List<String> textureFrames = new ArrayList<>();

	/** Selected fire resource pack; empty for none. */
	public String resourcePack = "";

	/** Name of the active preset (file name without .json), if any. */
	public String activePreset = "";

	/** Normalizes values that slipped in from a hand-edited or stale config file. */
	public void clamp() {
		// Bounds match the settings sliders: opacity 0-100, fps 1-60, scale 0.1-3.0 and yOffset
		// -0.5 to 0.5, shown in the form as 10-300 and -50 to 50.
		this.opacityPercent = Math.max(0, Math.min(100, this.opacityPercent));
		this.fps = Math.max(1, Math.min(60, this.fps));
		this.scale = Math.max(0.1, Math.min(3.0, this.scale));
		this.yOffset = Math.max(-0.5, Math.min(0.5, this.yOffset));
		// An explicit null in the JSON nulls the field, so the object fields are restored to empty
		// values; tintArgb and the booleans accept any value.
		if (this.textureFrames == null) {
			this.textureFrames = new ArrayList<>();
		}
		if (this.activePreset == null) {
			this.activePreset = "";
		}
		if (this.resourcePack == null) {
			this.resourcePack = "";
		}
	}

	/** Overwrites every preset-owned field from the given preset (name aside). */
	public void copyFrom(FirePreset preset) {
		// enabled and activePreset are left untouched, so loading a preset never turns the mod
		// off.
		this.firstPerson = preset.firstPerson;
		this.onEntities = preset.onEntities;
		this.onFireBlocks = preset.fireBlocks;
		this.tintArgb = preset.tintAsArgb();
		this.fullRecolor = preset.fullRecolor;
		this.opacityPercent = preset.opacityPercent;
		this.fps = preset.fps;
		this.scale = preset.scale;
		this.yOffset = preset.yOffset;
		// A fresh list, so later edits to the config never write through into the preset.
		this.textureFrames = new ArrayList<>(preset.textures == null ? List.of() : preset.textures);
		this.resourcePack = preset.resourcePack == null ? "" : preset.resourcePack;
		// Presets are read from JSON as well, so their values get the same bounds as config.json.
		clamp();
	}

	/** Captures the current config into a named preset for saving. */
	public FirePreset toPreset(String name) {
		FirePreset p = new FirePreset();
		p.name = name;
		p.firstPerson = this.firstPerson;
		p.onEntities = this.onEntities;
		p.fireBlocks = this.onFireBlocks;
		p.setTintFromArgb(this.tintArgb);
		p.fullRecolor = this.fullRecolor;
		p.opacityPercent = this.opacityPercent;
		p.fps = this.fps;
		p.scale = this.scale;
		p.yOffset = this.yOffset;
		// Copied for the same reason in the other direction.
		p.textures = new ArrayList<>(this.textureFrames);
		p.resourcePack = this.resourcePack;
		return p;
	}
}
