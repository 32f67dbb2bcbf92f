// Stand-in for Minecraft 1.21.1's TextRenderer (intermediary class_327): 6 units a character, records each text.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import org.joml.Matrix4f;

public class class_327 {
    /**
     * A flat 6 per code point here, unlike Minecraft's per-glyph font widths.
     */
    public int method_1727(String text) {
        return text.codePointCount(0, text.length()) * 6;
    }

    public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                            class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        RenderSystem.RECORD.add(String.format("text %s #%08X", text, color));
        return (int) x + method_1727(text);
    }

    public enum class_6415 {
        field_33994
    }
}
