// Stand-in for Minecraft's SpriteIdentifier (intermediary class_4730): an atlas and a texture in it.
package net.minecraft;

public record class_4730(class_2960 atlas, class_2960 texture) {
}
