// Stand-in for Minecraft 1.21.1's BufferBuilder (intermediary class_287): keeps each vertex's x, y as passed,
// with its u, v or its colour.
package net.minecraft;

import org.joml.Matrix4f;

public class class_287 implements class_4588 {
    private final class_293 format;
    private final StringBuilder vertices = new StringBuilder();

    class_287(class_293 format) {
        this.format = format;
    }

    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        vertices.append(" | ").append(x).append(',').append(y);
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        vertices.append(" uv ").append(u).append(',').append(v);
        return this;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        vertices.append(" rgba ").append(red).append(',').append(green).append(',').append(blue).append(',').append(alpha);
        return this;
    }

    public class_9801 method_60800() {
        return new class_9801(format, vertices.toString());
    }
}
