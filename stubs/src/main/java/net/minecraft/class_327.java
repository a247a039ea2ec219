// Stand-in for Minecraft's TextRenderer (intermediary class_327); the draw context lays the text out.
package net.minecraft;

public class class_327 {
}
