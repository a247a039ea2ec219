package dev.evtetro.render;

import dev.evtetro.EvteTro;
import dev.evtetro.config.ConfigManager;
import dev.evtetro.config.FireConfig;
import dev.evtetro.texture.FireTextureManager;

import net.minecraft.class_10017;
import net.minecraft.class_1058;
import net.minecraft.class_1088;
import net.minecraft.class_11697;
import net.minecraft.class_12249;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Quaternionf;

/**
 * Draws a burning entity's fire ourselves, replacing the vanilla fire layer.
 *
 * The quads are stacked like vanilla's: each one a bit higher, narrower and further back. With a custom
 * texture every quad samples the current animated frame; otherwise the two vanilla fire sprites alternate.
 *
 * If anything throws, returning false lets the caller fall back to the vanilla renderer, so a bad custom
 * texture can never crash rendering.
 */
public final class EntityFireRenderer {

    /**
     * Static and never reset: only the first failure is logged, so a failure repeating every frame
     * can't flood the log.
     */
    private static boolean errorLogged = false;

    private EntityFireRenderer() { }

    /**
     * @return true if our fire was drawn (the caller should then skip the vanilla layer); false to
     *         fall back to vanilla.
     */
    public static boolean render(class_4587.class_4665 entry, class_4597 vertexConsumers,
                                 class_10017 state, Quaternionf rotation,
                                 class_11697 atlasManager) {
        try {
            FireConfig cfg = ConfigManager.get();

            // Without a custom texture, use vanilla's two fire sprites.
            boolean custom = FireTextureManager.hasCustomTexture();
            class_1058 s0 = null;
            class_1058 s1 = null;
            if (!custom) {
                // Looked up only without a custom texture. s0 stays null otherwise and is
                // dereferenced below only when !custom.
                s0 = atlasManager.method_73030(class_1088.field_5397);
                s1 = atlasManager.method_73030(class_1088.field_5370);
            }
            float r = RenderParams.red();
            float g = RenderParams.green();
            float b = RenderParams.blue();
            float a = RenderParams.alpha();

            // Scale to the entity's width, times the configured scale.
            float scale = (float) cfg.scale;
            // Example: width 0.6 at scale 1 gives 0.6 * 1.4 = 0.84.
            float size = state.field_53329 * 1.4F * scale;
            entry.method_67800(size, size, size);

            float half = 0.5F;
            // Height in units of the scaled quad. Example: 1.8 / 0.84 ≈ 2.14, and steps of 0.45
            // draw 5 quads.
            float heightLeft = state.field_53330 / (state.field_53329 * 1.4F);
            float yShift = 0.0F;

            entry.method_67798(rotation);
            // The int cast truncates, so the quads move 0.02 nearer per whole unit of height.
            // Example: 2.14 gives 0.3 - 0.04 = 0.26.
            entry.method_67796(0.0F, 0.0F, 0.3F - (int) heightLeft * 0.02F);
            float z = 0.0F;
            int segment = 0;

            // The layer is chosen from s0 alone, so s1's UVs are drawn with the same texture.
            class_2960 frameId = custom ? FireTextureManager.currentFrame() : s0.method_45852();

            class_4588 vertexConsumer = vertexConsumers.method_73477(class_12249.method_76002(frameId));
            while (heightLeft > 0.0F) {
                // Pick the UV rect for this quad; the u axis is mirrored on every other pair of quads.
                float u0;
                float v0;
                float u1;
                float v1;
                if (custom) {
                    u0 = 0.0F; v0 = 0.0F; u1 = 1.0F; v1 = 1.0F;
                } else {
                    class_1058 sp = (segment % 2 == 0) ? s0 : s1;
                    u0 = sp.method_4594();
                    v0 = sp.method_4593();
                    u1 = sp.method_4577();
                    v1 = sp.method_4575();
                }
                // Quads 0–1 are mirrored, 2–3 are not, 4–5 are mirrored, and so on.
                if (segment / 2 % 2 == 0) {
                    float tmp = u1;
                    u1 = u0;
                    u0 = tmp;
                }

                vertex(entry, vertexConsumer, -half, -yShift, z, u1, v1, r, g, b, a);
                vertex(entry, vertexConsumer, half, -yShift, z, u0, v1, r, g, b, a);
                vertex(entry, vertexConsumer, half, 1.4F - yShift, z, u0, v0, r, g, b, a);
                vertex(entry, vertexConsumer, -half, 1.4F - yShift, z, u1, v0, r, g, b, a);

                // yShift falls, so each quad sits 0.45 higher, is 10% narrower and 0.03 further
                // back.
                heightLeft -= 0.45F;
                yShift -= 0.45F;
                half *= 0.9F;
                z -= 0.03F;
                segment++;
            }
            return true;
        } catch (Exception e) {
            if (!errorLogged) {
                errorLogged = true;
                EvteTro.LOGGER.error("Custom entity fire failed to render - falling back to vanilla.", e);
            }
            return false;
        }
    }

    /**
     * Light 240 is full-bright, so the fire ignores scene lighting. The normal points straight up.
     */
    private static void vertex(class_4587.class_4665 entry, class_4588 vertexConsumer,
                               float x, float y, float z, float u, float v,
                               float r, float g, float b, float a) {
        // Position, color, texture, overlay, full-bright light, then the normal.
        vertexConsumer.method_56824(entry, x, y, z).method_22915(r, g, b, a).method_22913(u, v)
                      .method_60796(0, 10).method_60803(240).method_60831(entry, 0.0F, 1.0F, 0.0F);
    }
}
