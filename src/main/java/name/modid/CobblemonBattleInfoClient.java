/*
 * Client entrypoint that loads the battle-extras config first and then hooks two Fabric events. At
 * the end of each client tick, BattleMessageSubscriber checks which battle to follow. After
 * entities are drawn each frame, every entity in the client world is handed to
 * BattleEntityOverlayRenderer with its offset from the camera.
 */
package name.modid;

import name.modid.client.BattleEntityOverlayRenderer;
import name.modid.client.BattleExtrasConfig;
import name.modid.client.BattleMessageSubscriber;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1297;
import net.minecraft.class_243;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class CobblemonBattleInfoClient implements ClientModInitializer {

    /**
     * Shared logger that the client classes use for their debug output.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("cobblemon-battle-extras");

    @Override
    public void onInitializeClient() {
        BattleExtrasConfig.load();
        ClientTickEvents.END_CLIENT_TICK.register(client -> BattleMessageSubscriber.tick());
        WorldRenderEvents.AFTER_ENTITIES.register(context -> {
            // The camera position is read once per frame and reused for every entity's offset.
            class_243 cameraPos = context.camera().method_19326();
            // The partial tick is read once per frame and passed unchanged to every overlay call.
            float partialTicks = context.tickCounter().method_60637(true);
            for (class_1297 entity : context.world().method_18112()) {
                // Offsets are the entity's coordinate minus the camera's on each axis. For
                // example, an entity at 105 with the camera at 100 is drawn at 5.
                BattleEntityOverlayRenderer.renderBattleOverlay(
                    entity,
                    context.matrixStack(),
                    context.consumers(),
                    context.camera(),
                    partialTicks,
                    entity.method_23317() - cameraPos.field_1352,
                    entity.method_23318() - cameraPos.field_1351,
                    entity.method_23321() - cameraPos.field_1350
                );
            }
        });
        LOGGER.debug("[CobblemonBattleInfoClient] Battle nameplates registered");
    }
}
