/*
 * Injects at the head of the game's entity-fire draw and cancels it when the mod's renderer has
 * drawn the fire, so vanilla's draw is skipped; with replacement off or a false result from the
 * renderer, the method runs as usual.
 */
package dev.evtetro.mixin;

import dev.evtetro.render.EntityFireRenderer;
import dev.evtetro.render.RenderParams;

import net.minecraft.class_10017;
import net.minecraft.class_11683;
import net.minecraft.class_11697;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Hands the fire on burning entities to {@link EntityFireRenderer}; vanilla draws when it doesn't. */
@Mixin(class_11683.class)
public class EntityFireMixin {
	/**
	 * cancellable = true is what lets ci.cancel() skip the rest of the target method, and HEAD
	 * puts the check before vanilla writes anything.
	 */
	@Inject(method = "method_73069", at = @At("HEAD"), cancellable = true)
	private void evtetro$renderFire(class_4587.class_4665 entry, class_4597 vertexConsumers, class_10017 state,
	                                Quaternionf rotation, class_11697 atlasManager, CallbackInfo ci) {
		// The && short-circuits, so with replacement off the renderer is never called;
		// FireRenderTest expects a failing draw to come back here as false.
		if (RenderParams.replaceEntities() && EntityFireRenderer.render(entry, vertexConsumers, state, rotation, atlasManager)) {
			ci.cancel();
		}
	}
}
