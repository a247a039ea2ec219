/*
 * Skips the game's first-person on-fire overlay draw by cancelling at the head of that method
 * whenever the mod's renderer has drawn the overlay itself.
 */
package dev.evtetro.mixin;

import dev.evtetro.render.FirstPersonFireRenderer;
import dev.evtetro.render.RenderParams;

import net.minecraft.class_1058;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4603;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Hands the first-person on-fire overlay to {@link FirstPersonFireRenderer}; vanilla draws when it doesn't. */
@Mixin(class_4603.class)
public class FirstPersonFireMixin {
	/**
	 * The handler is static because the target method is static, and a Mixin injector must match
	 * its target in that.
	 */
	@Inject(method = "method_23070", at = @At("HEAD"), cancellable = true)
	private static void evtetro$renderFireOverlay(class_4587 matrices, class_4597 vertexConsumers, class_1058 sprite,
	                                              CallbackInfo ci) {
		// With replacement off the renderer isn't called; a false result from it leaves the
		// vanilla overlay in place.
		if (RenderParams.replaceFirstPerson() && FirstPersonFireRenderer.render(matrices, vertexConsumers, sprite)) {
			ci.cancel();
		}
	}
}
