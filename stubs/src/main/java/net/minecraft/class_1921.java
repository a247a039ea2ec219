// Stand-in for Minecraft's RenderLayer (intermediary class_1921): a named layer drawing one texture.
package net.minecraft;

public record class_1921(String name, class_2960 texture) {
}
