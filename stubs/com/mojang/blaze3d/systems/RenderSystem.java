// Stand-in for Minecraft 1.21.1's RenderSystem. It draws nothing: it keeps the shader texture and colour in force
// and records, a line each, what the mod hands the renderer (quads, texts, rendered entities).
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.class_2960;
import net.minecraft.class_5944;

public class RenderSystem {
    public static final List<String> RECORD = new ArrayList<>();
    private static class_2960 texture;
    private static float[] color = {1, 1, 1, 1};

    public static void recordQuad(boolean textured, String vertices) {
        RECORD.add("quad " + (textured ? texture : "none")
            + " color " + color[0] + "," + color[1] + "," + color[2] + "," + color[3] + vertices);
    }

    public static void setShaderTexture(int unit, class_2960 id) { texture = id; }
    public static void setShaderColor(float r, float g, float b, float a) { color = new float[] {r, g, b, a}; }
    public static void setShader(Supplier<class_5944> shader) { }
    public static void enableDepthTest() { }
    public static void disableDepthTest() { }
    public static void enableBlend() { }
    public static void disableBlend() { }
    public static void defaultBlendFunc() { }

    public static void blendFuncSeparate(GlStateManager.class_4535 srcRgb, GlStateManager.class_4534 dstRgb,
                                         GlStateManager.class_4535 srcAlpha, GlStateManager.class_4534 dstAlpha) {
    }
}
