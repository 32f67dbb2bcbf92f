// Stand-in for Minecraft 1.21.1's VertexFormats (intermediary class_290): position with texture, position with colour.
package net.minecraft;

public class class_290 {
    public static final class_293 field_1585 = new class_293(true);
    public static final class_293 field_1576 = new class_293(false);
}
