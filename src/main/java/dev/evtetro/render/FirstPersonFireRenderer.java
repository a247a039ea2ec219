package dev.evtetro.render;

import dev.evtetro.EvteTro;
import dev.evtetro.config.ConfigManager;
import dev.evtetro.config.FireConfig;
import dev.evtetro.texture.FireTextureManager;

import net.minecraft.class_1058;
import net.minecraft.class_12249;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

/**
 * Draws the first-person "you are on fire" overlay ourselves: two tilted quads, one per side, using the
 * current custom frame (or the vanilla sprite when there is none), tinted and scaled per the config.
 *
 * Everything is inside a try/catch; on failure the caller renders vanilla's overlay instead.
 */
public final class FirstPersonFireRenderer {

    /**
     * Shared by every call and never reset, so only the first failure is logged.
     */
    private static boolean errorLogged = false;

    private FirstPersonFireRenderer() { }

    /** @return true if the custom overlay was drawn. */
    public static boolean render(class_4587 matrices, class_4597 vertexConsumers, class_1058 vanillaSprite) {
        try {
            FireConfig cfg = ConfigManager.get();

            // Custom frames cover the whole texture; otherwise use the vanilla sprite's atlas rect.
            class_2960 frameId;
            float u0;
            float v0;
            float u1;
            float v1;
            if (FireTextureManager.hasCustomTexture()) {
                frameId = FireTextureManager.currentFrame();
                u0 = 0.0F; v0 = 0.0F; u1 = 1.0F; v1 = 1.0F;
            } else {
                frameId = vanillaSprite.method_45852();
                u0 = vanillaSprite.method_4594();
                v0 = vanillaSprite.method_4593();
                u1 = vanillaSprite.method_4577();
                v1 = vanillaSprite.method_4575();
            }

            float r = RenderParams.red();
            float g = RenderParams.green();
            float b = RenderParams.blue();
            // Drawn at 90% of the configured alpha. Example: an opaque tint at 100% opacity gives
            // 0.9.
            float a = RenderParams.alpha() * 0.9F;
            // Fetched once; both quads share this consumer and frame.
            class_4588 consumer = vertexConsumers.method_73477(class_12249.method_75943(frameId));

            float scale = (float) cfg.scale;
            // Added to the base -0.3, so 0 keeps the default height.
            float yOffset = (float) cfg.yOffset;

            for (int side = 0; side < 2; side++) {
                // Push/pop per side keeps the shift, tilt and scale from carrying over to the
                // other quad. Side 0 moves +0.24 and tilts -10°; side 1 moves -0.24 and tilts
                // +10°.
                matrices.method_22903();
                // Shift to the left/right side, tilt outward, then apply the configured scale.
                matrices.method_46416(-(side * 2 - 1) * 0.24F, -0.3F + yOffset, 0.0F);
                matrices.method_22907(class_7833.field_40716.rotationDegrees((side * 2 - 1) * 10.0F));
                // Z is left at 1 so the quad stays at depth -0.5 whatever the scale.
                matrices.method_22905(scale, scale, 1.0F);

                // One quad in front of the camera, with the u axis mirrored.
                Matrix4f mat = matrices.method_23760().method_23761();
                // The left edge takes u1, mirroring the texture horizontally.
                consumer.method_22918(mat, -0.5F, -0.5F, -0.5F).method_22913(u1, v1).method_22915(r, g, b, a);
                consumer.method_22918(mat,  0.5F, -0.5F, -0.5F).method_22913(u0, v1).method_22915(r, g, b, a);
                consumer.method_22918(mat,  0.5F,  0.5F, -0.5F).method_22913(u0, v0).method_22915(r, g, b, a);
                consumer.method_22918(mat, -0.5F,  0.5F, -0.5F).method_22913(u1, v0).method_22915(r, g, b, a);

                matrices.method_22909();
            }
            return true;
        } catch (Exception e) {
            if (!errorLogged) {
                errorLogged = true;
                EvteTro.LOGGER.error("Custom first-person fire failed to render - falling back to vanilla.", e);
            }
            return false;
        }
    }
}
