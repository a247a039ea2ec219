// Stand-in for Minecraft's ResourceType (intermediary class_3264).
package net.minecraft;

public enum class_3264 {
	/** Client resources, from resource packs. */
	field_14188,
	/** Server data, from data packs. */
	field_14190
}
