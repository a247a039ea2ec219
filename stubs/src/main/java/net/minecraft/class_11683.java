// Stand-in for Minecraft's entity fire renderer (intermediary class_11683): the fire on a burning entity.
package net.minecraft;

import org.joml.Quaternionf;

public class class_11683 {
	/** Vanilla's entity fire; the stand-in game draws nothing here. */
	public void method_73069(class_4587.class_4665 entry, class_4597 vertexConsumers, class_10017 state,
	                         Quaternionf rotation, class_11697 atlasManager) {}
}
