// Stand-in for Minecraft 1.21.1's Identifier (intermediary class_2960).
package net.minecraft;

public record class_2960(String id) {
    public static class_2960 method_60654(String id) {
        // Kept verbatim; Minecraft parses namespace:path, defaulting to minecraft.
        return new class_2960(id);
    }

    @Override
    public String toString() {
        return id;
    }
}
