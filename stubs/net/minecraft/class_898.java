// Stand-in for Minecraft 1.21.1's EntityRenderDispatcher (intermediary class_898): records each entity it is handed.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_898 {
    public void method_3948(boolean renderShadows) {
    }

    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta,
                                                  class_4587 matrices, class_4597 vertexConsumers, int light) {
        RenderSystem.RECORD.add("entity " + entity);
    }
}
