// Stand-in for Fabric API's ResourcePackActivationType.
package net.fabricmc.fabric.api.resource;

public enum ResourcePackActivationType {
	/** Registered but left for the player (or the mod) to enable. */
	NORMAL
}
