// Stand-in for Minecraft 1.21.1's MutableText (intermediary class_5250): a literal string.
package net.minecraft;

public record class_5250(String getString) {
}
