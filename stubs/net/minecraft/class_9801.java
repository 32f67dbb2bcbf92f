// Stand-in for Minecraft 1.21.1's BuiltBuffer (intermediary class_9801): the vertices of one draw.
package net.minecraft;

public record class_9801(class_293 format, String vertices) {
}
