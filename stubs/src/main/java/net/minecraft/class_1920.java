// Stand-in for Minecraft's BlockRenderView (intermediary class_1920).
package net.minecraft;

public class class_1920 {
}
