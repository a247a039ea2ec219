package dev.evtetro;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared constants for Custom Fire, a client-side, cosmetic-only mod.
 */
public final class EvteTro {
	/**
	 * Namespace for every id from Compat.id; pack ids are matched against it by substring.
	 */
	public static final String MOD_ID = "evtetro";
	public static final Logger LOGGER = LoggerFactory.getLogger("EvteTro");

	private EvteTro() {}
}
