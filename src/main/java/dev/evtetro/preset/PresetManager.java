package dev.evtetro.preset;

import dev.evtetro.EvteTro;
import dev.evtetro.config.ConfigManager;
import dev.evtetro.config.FireConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/** Loads, saves, and manages {@link FirePreset} files in the presets folder. */
public final class PresetManager {

    private PresetManager() { }

    /** Version of the bundled defaults — gates a one-time re-install on existing installs. */
    private static final int BUNDLED_PRESETS_VERSION = 3;

    /**
     * The five shipped preset slots, one per texture pack. Each entry is {@code {packFolder,
     * displayName}}.
     */
    public static final String[][] BUNDLED_PACKS = {
            {"rdn_fire",    "rdn fire"},
            {"marlow_fire", "marlow fire"},
            {"pixel_fire",  "pixel fire"},
            {"waveyfire",   "waveyfire"},
            {"lowfire",     "lowfire"},
    };

    /** Make sure the preset/texture folders exist and the bundled defaults are present. Call once at startup. */
    public static void init() {
        try {
            Files.createDirectories(ConfigManager.presetsDir());
            Files.createDirectories(ConfigManager.texturesDir());
            // Re-install the bundled presets whenever the installed set is stale (no marker or another version) —
            // covers fresh installs AND upgrades. The version marker keeps it from rewriting every boot.
            Path marker = ConfigManager.baseDir().resolve(".bundled_presets_version");
            // A missing marker reads as "", which never equals the version, so a fresh install
            // always reinstalls.
            String installed = Files.isRegularFile(marker) ? Files.readString(marker).trim() : "";
            // Any other content, including an older number, triggers a reinstall. That overwrites
            // the bundled preset files with defaults.
            if (!String.valueOf(BUNDLED_PRESETS_VERSION).equals(installed)) {
                installBundledPresets();
                // A bundled preset that fails to write is caught and logged inside
                // installBundledPresets, so the marker is still written. It is not retried until
                // the version changes.
                Files.writeString(marker, String.valueOf(BUNDLED_PRESETS_VERSION));
            }
        } catch (IOException e) {
            // Folder or marker failures are only logged; startup continues.
            EvteTro.LOGGER.error("Could not create config folders under {}", ConfigManager.baseDir(), e);
        }
    }

    /** Sorted list of preset names (file names without the .json extension). */
    public static List<String> list() {
        List<String> names = new ArrayList<>();
        // A missing folder gives an empty list rather than an error.
        if (!Files.isDirectory(ConfigManager.presetsDir())) return names;
        try (Stream<Path> files = Files.list(ConfigManager.presetsDir())) {
            // Names come from file names, so they are the sanitized form, not the JSON "name"
            // field.
            files.filter(p -> p.getFileName().toString().endsWith(".json"))
                 .map(p -> p.getFileName().toString())
                 .map(n -> n.substring(0, n.length() - ".json".length()))
                 .sorted(String.CASE_INSENSITIVE_ORDER)
                 .forEach(names::add);
        } catch (IOException e) {
            EvteTro.LOGGER.error("Could not list presets", e);
        }
        return names;
    }

    /** Load a preset by name, or null if it doesn't exist / can't be parsed. */
    public static FirePreset load(String name) {
        Path file = presetFile(name);
        if (!Files.isRegularFile(file)) return null;
        try {
            // Gson returns null for empty content. Callers treat that the same as a missing file.
            FirePreset preset = ConfigManager.GSON.fromJson(Files.readString(file), FirePreset.class);
            if (preset == null) {
                EvteTro.LOGGER.warn("Preset {} is empty/broken - ignoring it.", file);
            }
            return preset;
        } catch (Exception e) {
            EvteTro.LOGGER.error("Preset {} could not be parsed - ignoring it.", file, e);
            return null;
        }
    }

    /** Apply a preset's fields onto the live config and record it as active. Returns false if it didn't load. */
    public static boolean apply(String name) {
        FirePreset preset = load(name);
        if (preset == null) return false;
        FireConfig cfg = ConfigManager.get();
        // The preset is loaded before anything is copied, so a failed load leaves the live config
        // untouched.
        cfg.copyFrom(preset);
        cfg.activePreset = name;
        return true;
    }

    /** Re-apply whatever the config says is active. */
    public static void applyActivePresetFromDisk() {
        String active = ConfigManager.get().activePreset;
        if (active == null || active.isBlank()) {
            // No preset recorded - keep the settings that are already loaded.
            return;
        }
        if (!apply(active)) {
            // The preset no longer exists or is broken: keep the loaded settings and leave activePreset as is.
            EvteTro.LOGGER.warn("Active preset '{}' no longer exists - keeping the last used settings.", active);
        }
    }

    /** Save the current config as a preset under {@code name} (overwrites) and make it active. */
    public static boolean saveCurrentAs(String rawName) {
        // Sanitized first so the name recorded as active matches the file it lives in.
        String name = sanitize(rawName);
        if (name.isBlank()) return false;
        try {
            Files.createDirectories(ConfigManager.presetsDir());
            FirePreset preset = ConfigManager.get().toPreset(name);
            // Overwrites any preset whose name sanitizes to the same file.
            Files.writeString(presetFile(name), ConfigManager.GSON.toJson(preset));
            // Marked active only after the write succeeded.
            ConfigManager.get().activePreset = name;
            return true;
        } catch (IOException e) {
            EvteTro.LOGGER.error("Could not save preset '{}'", name, e);
            return false;
        }
    }

    /** Rename a preset on disk (and keep it active if it was). */
    public static boolean rename(String oldName, String rawNewName) {
        String newName = sanitize(rawNewName);
        // Checked before loading so a missing preset returns false without logging a warning.
        if (newName.isBlank() || !Files.isRegularFile(presetFile(oldName))) return false;
        try {
            FirePreset preset = load(oldName);
            if (preset == null) return false;
            preset.name = newName;
            // The new file is written before the old one is deleted, so a failed write leaves the
            // old preset in place.
            Files.writeString(presetFile(newName), ConfigManager.GSON.toJson(preset));
            // Both names can map to one file, e.g. "fire" and " fire " after trimming, or "fire"
            // and "Fire" where the file system ignores case. Deleting then would remove the file
            // just written.
            if (!Files.isSameFile(presetFile(newName), presetFile(oldName))) {
                Files.deleteIfExists(presetFile(oldName));
            }
            // Compared with the raw old name, the same form passed in here.
            if (oldName.equals(ConfigManager.get().activePreset)) {
                ConfigManager.get().activePreset = newName;
            }
            return true;
        } catch (IOException e) {
            EvteTro.LOGGER.error("Could not rename preset '{}' to '{}'", oldName, newName, e);
            return false;
        }
    }

    /** Duplicate a preset under a unique "<name> copy" style name. Returns whether it was written. */
    public static boolean duplicate(String name) {
        FirePreset preset = load(name);
        if (preset == null) return false;
        String copyName = name + " copy";
        // Tries "x copy", then "x copy 2", "x copy 3", ... until no file with that name exists.
        int i = 2;
        while (Files.isRegularFile(presetFile(copyName))) copyName = name + " copy " + i++;
        try {
            preset.name = copyName;
            Files.writeString(presetFile(copyName), ConfigManager.GSON.toJson(preset));
            return true;
        } catch (IOException e) {
            EvteTro.LOGGER.error("Could not duplicate preset '{}'", name, e);
            return false;
        }
    }

    /** Delete a preset file. If it was active, the active name is cleared (the loaded settings stay). */
    public static boolean delete(String name) {
        try {
            // deleteIfExists returns false when there was no file, so the active name is cleared
            // only when something was actually removed.
            boolean deleted = Files.deleteIfExists(presetFile(name));
            if (deleted && name.equals(ConfigManager.get().activePreset)) {
                ConfigManager.get().activePreset = "";
            }
            return deleted;
        } catch (IOException e) {
            EvteTro.LOGGER.error("Could not delete preset '{}'", name, e);
            return false;
        }
    }

    private static Path presetFile(String name) {
        // Every lookup sanitizes, so a raw name and its sanitized form address the same file.
        return ConfigManager.presetsDir().resolve(sanitize(name) + ".json");
    }

    /** Strip path separators / odd characters so a preset name can never escape the presets folder. */
    private static String sanitize(String name) {
        // Each disallowed character becomes one '_', e.g. "a/b:c" becomes "a_b_c". Null becomes
        // "".
        return name == null ? "" : name.trim().replaceAll("[^a-zA-Z0-9 ._\\-()\\[\\]]", "_");
    }

    private static void installBundledPresets() {
        // Remove the older bundled presets; failures are ignored.
        for (String legacy : new String[]{"vanilla", "soul_fire", "low_fire", "subtle"}) {
            try {
                // Failures here are ignored so the new presets still get installed.
                Files.deleteIfExists(ConfigManager.presetsDir().resolve(legacy + ".json"));
            } catch (IOException ignored) { }
        }
        for (String[] pack : BUNDLED_PACKS) {
            // All fields except name and pack keep the FirePreset defaults.
            FirePreset preset = new FirePreset();
            preset.name = pack[1];
            preset.resourcePack = pack[0];
            try {
                // The file name comes from the display name, e.g. "rdn fire.json".
                Files.writeString(presetFile(pack[1]), ConfigManager.GSON.toJson(preset));
            } catch (IOException e) {
                EvteTro.LOGGER.error("Could not write bundled preset '{}'", pack[1], e);
            }
        }
    }
}
