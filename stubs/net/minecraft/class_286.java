// Stand-in for Minecraft 1.21.1's BufferRenderer (intermediary class_286): records each quad with the shader
// texture (none for a format without one) and the shader colour in force.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_286 {
    public static void method_43433(class_9801 buffer) {
        RenderSystem.recordQuad(buffer.format().textured(), buffer.vertices());
    }
}
