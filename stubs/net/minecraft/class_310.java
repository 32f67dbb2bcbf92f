// Stand-in for Minecraft 1.21.1's MinecraftClient (intermediary class_310): the player, the text renderer,
// the entity render dispatcher and the buffer builders, set up by the example host.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    private final class_898 dispatcher = new class_898();
    private final class_4599 bufferBuilders = new class_4599();

    public static class_310 method_1551() { return INSTANCE; }
    public class_898 method_1561() { return dispatcher; }
    public class_4599 method_22940() { return bufferBuilders; }
}
