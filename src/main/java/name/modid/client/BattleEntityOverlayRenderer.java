/*
 * Draws a floating battle info plate above each Pokémon entity that belongs to the client's
 * current Cobblemon battle and is within 64 units of the camera. renderBattleOverlay reads the
 * entity's species, name, level, types and owner through reflection and settles whether the
 * Pokémon is on the player's side. It then looks up HP and gender on the matching battle side by
 * species name. It sets up one transform on poseStack so the plate faces the camera, and every
 * render helper draws in that shared local space, where the 140 by 40 plate is centred on the
 * origin.
 */
package name.modid.client;

import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.battle.ClientBattleActor;
import com.cobblemon.mod.common.client.battle.ClientBattleSide;
import com.cobblemon.mod.common.client.battle.SingleActionRequest;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import name.modid.CobblemonBattleInfoClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_757;
import net.minecraft.class_7833;
import net.minecraft.class_898;

import org.joml.Matrix4f;

/**
 * All members are static, and renderBattleOverlay is the only public method; every other method is
 * a helper it calls for the one entity being drawn.
 */
@Environment(EnvType.CLIENT)
public class BattleEntityOverlayRenderer {

    /**
     * Plate textures for the regular style; renderBattleInfoPlate uses the unflipped one for the
     * player's Pokémon and the flipped one for opponents.
     */
    private static final class_2960 BATTLE_INFO_BASE = class_2960.method_60654(
        "cobblemon:textures/gui/battle/battle_info_base.png");
    private static final class_2960 BATTLE_INFO_BASE_FLIPPED = class_2960.method_60654(
        "cobblemon:textures/gui/battle/battle_info_base_flipped.png");
    /**
     * Plate textures for the alternative style, chosen the same way when
     * BattleExtrasConfig.useAlternativeNameplateStyle() is on.
     */
    private static final class_2960 ALTERNATIVE_BATTLE_INFO_BASE = class_2960.method_60654(
        "cobblemon-battle-extras:textures/gui/battle_info_base_alternative.png");
    private static final class_2960 ALTERNATIVE_BATTLE_INFO_BASE_FLIPPED = class_2960.method_60654(
        "cobblemon-battle-extras:textures/gui/battle_info_base_alternative_flipped.png");
    /**
     * Type icons sit side by side in one strip: the slot for a type starts at
     * getTextureXMultiplier() times TYPE_ICON_SIZE, and the full texture height is used.
     */
    private static final class_2960 TYPE_SPRITE_SHEET = class_2960.method_60654(
        "cobblemon:textures/gui/types.png");

    // Mega Showdown tera type icons
    private static final String MEGA_SHOWDOWN_TERA_PATH = "mega_showdown:textures/gui/summary/tera_types/";
    private static final int TERA_ICON_SIZE = 32;

    // Check if Mega Showdown is loaded
    private static final boolean MEGA_SHOWDOWN_LOADED = net.fabricmc.loader.api.FabricLoader.getInstance().isModLoaded("mega_showdown");
    /**
     * renderMegaIcon maps the whole texture onto a MEGA_ICON_DISPLAY_SIZE square, so only the
     * display size controls how large it appears on the plate.
     */
    private static final class_2960 MEGA_ICON = class_2960.method_60654(
        "cobblemon-battle-extras:textures/gui/mega_icon.png");
    private static final int MEGA_ICON_SIZE = 64;
    private static final int MEGA_ICON_DISPLAY_SIZE = 6;

    // Mega icon offsets for fine-tuning position
    // Positive X moves right, negative X moves left
    // Positive Y moves down, negative Y moves up
    private static float MEGA_ICON_OFFSET_X_PLAYER_OVERLAY = -27.0f;
    private static float MEGA_ICON_OFFSET_Y_PLAYER_OVERLAY = -13.0f;
    private static float MEGA_ICON_OFFSET_X_OPPONENT_OVERLAY = 27.0f;
    private static float MEGA_ICON_OFFSET_Y_OPPONENT_OVERLAY = -13.0f;
    /**
     * Used only in the alternative style. The player's Y offset of -36 lifts the icon well above
     * the type row because renderMegaIcon always starts from TYPE_ICON_Y. These fields are not
     * final and are read on every draw.
     */
    private static float MEGA_ICON_OFFSET_X_PLAYER_ALT = -30.0f;
    private static float MEGA_ICON_OFFSET_Y_PLAYER_ALT = -36.0f;
    private static float MEGA_ICON_OFFSET_X_OPPONENT_ALT = 27.0f;
    private static float MEGA_ICON_OFFSET_Y_OPPONENT_ALT = -13.0f;

    /**
     * Plate size in local units. The plate quad is centred on the origin, so it spans x -70..70
     * and y -20..20, and most other positions are measured from these edges.
     */
    private static final int TEXTURE_WIDTH = 140;
    private static final int TEXTURE_HEIGHT = 40;
    /**
     * The strip is TYPE_SHEET_WIDTH wide with TYPE_ICON_SIZE slots, giving 648 / 36 = 18 slots.
     * Each icon is drawn TYPE_DISPLAY_SIZE units square with 2 units between icons.
     */
    private static final int TYPE_ICON_SIZE = 36;
    private static final int TYPE_SHEET_WIDTH = 648;
    private static final int TYPE_DISPLAY_SIZE = 12;

    /**
     * Converts local units to world scale: the 140-unit plate ends up 140 × 0.012 = 1.68 world
     * units wide.
     */
    private static final float SCALE = 0.012f;
    /**
     * The plate centre is raised above the given y by entityHeight plus 0.5 + entityHeight × 0.15,
     * so an entity 2 tall is raised by 2 + 0.8 = 2.8.
     */
    private static final float HEIGHT_ABOVE_BASE = 0.5f;
    private static final float HEIGHT_SCALE_MULTIPLIER = 0.15f;

    /**
     * Passed as the light value to the text draws and to the portrait draw.
     */
    private static final int LIGHT = 15728880;

    /**
     * Multiplies each HP bar colour channel, so green 100, 220, 100 becomes 50, 110, 50, in line
     * with the 0.5 shader tint used on the textured parts.
     */
    private static final float NAMEPLATE_BRIGHTNESS = 0.5f;

    // Regular overlay HP bar positions
    private static final float HP_BAR_X_START_PLAYER = 38.0f;
    /**
     * Regular style: the player bar starts at -70 + 38 = -32, right of the portrait slot centred
     * at x -51, and the opponent bar's left limit is -70 + 3 = -67. Both bars are 99 units long at
     * full HP.
     */
    private static final float HP_BAR_X_START_OPPONENT = 3.0f;
    private static final float HP_BAR_MAX_WIDTH_PLAYER = 99.0f;
    private static final float HP_BAR_MAX_WIDTH_OPPONENT = 99.0f;
    private static final float HP_BAR_Y = 24.0f;
    /**
     * Used in both styles; the bar is drawn from y 2 to y 6.
     */
    private static final float HP_BAR_HEIGHT = 4.0f;

    // Alternative style HP bar positions
    private static final float ALT_HP_BAR_X_START_PLAYER = 3.0f;
    /**
     * Alternative style: the player bar starts at -67 and reaches 63 at full HP, while the
     * opponent bar always ends at -70 + 5 + 132 = 67.
     */
    private static final float ALT_HP_BAR_X_START_OPPONENT = 5.0f;
    private static final float ALT_HP_BAR_MAX_WIDTH_PLAYER = 130.0f;
    private static final float ALT_HP_BAR_MAX_WIDTH_OPPONENT = 132.0f;

    private static final float PORTRAIT_X = 3.0f;
    private static final float PORTRAIT_Y = 3.0f;
    private static final float PORTRAIT_SIZE = 32.0f;

    // Alternative style text positions
    private static final float ALT_NAME_X_PLAYER = 6.0f;
    private static final float ALT_NAME_X_OPPONENT = 10.0f;
    /**
     * Added to the plate's top edge of -20 in both styles, so every text line sits at y -8.
     */
    private static final float ALT_NAME_Y = 12.0f;
    /**
     * Right padding before the level text. renderNameAndLevel uses the player value in both
     * styles, and the opponent value only in the alternative style (45 otherwise).
     */
    private static final float ALT_LEVEL_RIGHT_PADDING_PLAYER = 10.0f;
    private static final float ALT_LEVEL_RIGHT_PADDING_OPPONENT = 6.0f;
    /**
     * Gap between the end of the 0.8-scaled name and the gender symbol.
     */
    private static final float ALT_GENDER_SPACING = 2.0f;

    // Alternative style type icon position
    // 3.0f padding from the outer edge for both player and opponent
    private static final float ALT_TYPE_ICON_PADDING_X = 3.0f;
    /**
     * With the alternative style the type row starts at y 20 + -10 = 10.
     */
    private static final float ALT_TYPE_ICON_Y = -10.0f; // Negative moves up, positive moves down

    /**
     * Entry point for one entity per call; x, y, z are applied as a translation on poseStack
     * before the height offset is added. It returns without drawing when any of these holds: the
     * entity is not a Pokémon entity, the config is off, there is no active battle, the battle id
     * differs, there is no camera entity, or the distance is over 64. Any exception from the
     * reflective lookups or the draw helpers is caught at the end, so a failing entity simply
     * shows no plate.
     */
    public static void renderBattleOverlay(
        class_1297 entity,
        class_4587 poseStack,
        class_4597 buffers,
        class_4184 camera,
        float partialTicks,
        double x, double y, double z
    ) {
        // This class-name check gates every reflective call below, all of which look up methods on
        // entity.getClass().
        if (entity == null || !entity.getClass().getName().contains("PokemonEntity")) {
            return;
        }

        if (!BattleExtrasConfig.isBattleNameplatesEnabled()) {
            return;
        }

        ClientBattle battle = CobblemonClient.INSTANCE.getBattle();
        if (battle == null) {
            return;
        }

        try {
            // Only entities whose getBattleId equals the client battle's id get a plate; a null on
            // either side also returns.
            java.lang.reflect.Method getBattleIdMethod = entity.getClass().getMethod("getBattleId");
            UUID pokemonBattleId = (UUID) getBattleIdMethod.invoke(entity);
            UUID battleId = battle.getBattleId();
            if (battleId == null || pokemonBattleId == null || !battleId.equals(pokemonBattleId)) {
                return;
            }

            class_1297 cameraEntity = camera.method_19331();
            if (cameraEntity == null) {
                return;
            }

            // Comparing the squared distance avoids a square root. 64 × 64 = 4096, so an entity at
            // dx 50, dy 0, dz 45 (2500 + 2025 = 4525) is skipped.
            double dx = entity.method_23317() - cameraEntity.method_23317();
            double dy = entity.method_23318() - cameraEntity.method_23318();
            double dz = entity.method_23321() - cameraEntity.method_23321();
            double distSq = dx * dx + dy * dy + dz * dz;
            if (distSq > 64.0 * 64.0) {
                return;
            }

            // pokemonName is the species' raw getName value. It is the key for the type, side, HP,
            // gender, mega and tera lookups, while displayName is used only for the drawn text.
            java.lang.reflect.Method getPokemonMethod = entity.getClass().getMethod("getPokemon");
            Object pokemonData = getPokemonMethod.invoke(entity);

            java.lang.reflect.Method getSpeciesMethod = pokemonData.getClass().getMethod("getSpecies");
            Object species = getSpeciesMethod.invoke(pokemonData);

            java.lang.reflect.Method getNameMethod = species.getClass().getMethod("getName");
            String pokemonName = (String) getNameMethod.invoke(species);

            // Get translated name (e.g., "Pikachu" instead of "pikachu")
            String displayName = pokemonName;
            // If getTranslatedName is missing, returns null or throws, displayName keeps the raw
            // name.
            try {
                java.lang.reflect.Method getTranslatedNameMethod = species.getClass().getMethod("getTranslatedName");
                Object nameComponent = getTranslatedNameMethod.invoke(species);
                if (nameComponent != null) {
                    java.lang.reflect.Method getStringMethod = nameComponent.getClass().getMethod("getString");
                    displayName = getStringMethod.invoke(nameComponent).toString();
                }
            } catch (Exception e) {
                // Fall back to internal name
            }

            // The reflective result is unboxed to int; a non-Integer result throws, and the outer
            // catch drops the plate.
            java.lang.reflect.Method getLevelMethod = pokemonData.getClass().getMethod("getLevel");
            int level = (int) getLevelMethod.invoke(pokemonData);

            // Types come from the first source that gives a non-empty list:
            // TypeIconRenderer.getDisplayTypes, then the Pokémon's form, then the species.
            List<ElementalType> types = TypeIconRenderer.getDisplayTypes(pokemonData, pokemonName);
            if (types == null || types.isEmpty()) {
                types = getTypesFromPokemon(pokemonData);
            }
            if (types == null || types.isEmpty()) {
                types = getTypesFromSpecies(species);
            }

            // Determine if player's Pokemon
            net.minecraft.class_310 mc = net.minecraft.class_310.method_1551();
            // playerUUID stays null when mc.field_1724 is null, which forces the side-based
            // fallback below.
            UUID playerUUID = mc.field_1724 != null ? mc.field_1724.method_5667() : null;
            UUID ownerUUID = null;

            // Try to get owner UUID from Pokemon
            try {
                // The owner lookup tries four sources in order and stops at the first non-null
                // UUID: getOwnerUUID and getOwnerPlayer().getUUID() on the Pokémon data, then
                // getOwner and getOwnerUUID on the entity. Each attempt swallows its own
                // exception.
                java.lang.reflect.Method getOwnerUUIDMethod = pokemonData.getClass().getMethod("getOwnerUUID");
                ownerUUID = (UUID) getOwnerUUIDMethod.invoke(pokemonData);
            } catch (Exception e) {
                // Method doesn't exist or failed
            }

            // If no owner UUID, try getOwnerPlayer
            if (ownerUUID == null) {
                try {
                    java.lang.reflect.Method getOwnerPlayerMethod = pokemonData.getClass().getMethod("getOwnerPlayer");
                    Object ownerPlayer = getOwnerPlayerMethod.invoke(pokemonData);
                    if (ownerPlayer != null) {
                        java.lang.reflect.Method getUUIDMethod = ownerPlayer.getClass().getMethod("getUUID");
                        ownerUUID = (UUID) getUUIDMethod.invoke(ownerPlayer);
                    }
                } catch (Exception e) {
                    // Method doesn't exist or failed
                }
            }
            if (ownerUUID == null) {
                try {
                    java.lang.reflect.Method getOwnerMethod = entity.getClass().getMethod("getOwner");
                    Object owner = getOwnerMethod.invoke(entity);
                    if (owner instanceof class_1297 ownerEntity) {
                        ownerUUID = ownerEntity.method_5667();
                    }
                } catch (Exception e) {
                    // Entity doesn't have getOwner or failed
                }
            }
            // If still no owner, try getOwnerUUID method on entity
            if (ownerUUID == null) {
                try {
                    java.lang.reflect.Method getOwnerUUIDMethod = entity.getClass().getMethod("getOwnerUUID");
                    Object result = getOwnerUUIDMethod.invoke(entity);
                    // The entity's getOwnerUUID result is accepted either as an Optional holding a
                    // UUID or as a bare UUID; anything else leaves ownerUUID null.
                    if (result instanceof java.util.Optional<?> opt) {
                        if (opt.isPresent() && opt.get() instanceof UUID uuid) {
                            ownerUUID = uuid;
                        }
                    } else if (result instanceof UUID uuid) {
                        ownerUUID = uuid;
                    }
                } catch (Exception e) {
                    // Entity doesn't have getOwnerUUID or failed
                }
            }

            // Determine isPlayerPokemon: try owner UUID first, then fall back to battle side detection
            boolean isPlayerPokemon;
            // When both UUIDs are known the answer is plain equality, so any other owner counts as
            // an opponent. Otherwise isPlayerSidePokemon searches the player's battle side by
            // species name.
            if (ownerUUID != null && playerUUID != null) {
                isPlayerPokemon = ownerUUID.equals(playerUUID);
                CobblemonBattleInfoClient.LOGGER.debug("[BattleEntityOverlay] {} - ownerUUID={}, playerUUID={}, isPlayer={}",
                    pokemonName, ownerUUID, playerUUID, isPlayerPokemon);
            } else {
                // Fall back to battle side detection
                isPlayerPokemon = isPlayerSidePokemon(battle, pokemonName);
                CobblemonBattleInfoClient.LOGGER.debug("[BattleEntityOverlay] {} - No ownerUUID, using battle side detection, isPlayer={}",
                    pokemonName, isPlayerPokemon);
            }

            // HP and gender reuse isPlayerPokemon to choose which battle side to search. If the
            // species is not found on that side, HP falls back to 1.0 and gender to null.
            float healthPercent = getHealthPercentFromBattle(battle, pokemonName, isPlayerPokemon);

            // Get gender from battle
            String gender = getGenderFromBattle(battle, pokemonName, isPlayerPokemon);


            float entityHeight = (float) entity.method_5829().method_17940();
            float heightOffset = HEIGHT_ABOVE_BASE + entityHeight * HEIGHT_SCALE_MULTIPLIER;

            // The transform steps are method_22903, then method_22904 to the plate height, then
            // rotation by camera.method_23767() plus a further 180 degrees about
            // class_7833.field_40716, then scaling. The negative X and Y scale mirrors both axes
            // so that, as the mega offset comments state, positive local Y moves down. The
            // matching method_22909 closes the try block.
            poseStack.method_22903();
            poseStack.method_22904(x, y + entityHeight + heightOffset, z);

            poseStack.method_22907(camera.method_23767());
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0f));

            poseStack.method_22905(-SCALE, -SCALE, SCALE);

            // Draw order is plate, optional portrait, HP bar, text, type icons, mega icon. The
            // later parts use small z offsets, or switch off depth testing, to stay visible over
            // the plate.
            renderBattleInfoPlate(poseStack, isPlayerPokemon);
            
            // Skip portrait rendering if using alternative style
            if (!BattleExtrasConfig.useAlternativeNameplateStyle()) {
            // Only the regular style has a portrait; in the alternative style the HP bar uses the
            // extra width instead.
            renderPortrait(poseStack, buffers, entity, isPlayerPokemon, partialTicks, camera);
            }
            
            renderHPBar(poseStack, healthPercent, isPlayerPokemon, BattleExtrasConfig.useAlternativeNameplateStyle());
            renderNameAndLevel(poseStack, buffers, mc.field_1772, displayName, level, isPlayerPokemon, gender, BattleExtrasConfig.useAlternativeNameplateStyle());
            renderTypeIcons(poseStack, types, isPlayerPokemon, pokemonName, BattleExtrasConfig.useAlternativeNameplateStyle());

            // Render mega icon if Pokemon is mega evolved
            boolean isMegaEvolved = BattleMessageSubscriber.isMegaEvolved(pokemonName);
            // The mega icon is placed relative to the type icon row, so it is skipped when no
            // types were found, even for a mega-evolved Pokémon.
            if (isMegaEvolved && types != null && !types.isEmpty()) {
                renderMegaIcon(poseStack, isPlayerPokemon, types.size(), BattleExtrasConfig.useAlternativeNameplateStyle());
            }

            poseStack.method_22909();

        } catch (Exception e) {
        }
    }

    /**
     * Draws the plate texture as one quad centred on the origin, tinted grey with the configured
     * opacity. Colour blends by source alpha, while the alpha channel uses the factors ONE and
     * ONE_MINUS_SRC_ALPHA. Afterwards it resets the shader colour and blend function so later
     * parts are not tinted or faded.
     */
    private static void renderBattleInfoPlate(class_4587 poseStack, boolean isPlayer) {
        RenderSystem.enableDepthTest();
        RenderSystem.enableBlend();
        RenderSystem.blendFuncSeparate(
            GlStateManager.class_4535.SRC_ALPHA,
            GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA,
            GlStateManager.class_4535.ONE,
            GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA
        );
        
        // Use config opacity value
        float alpha = BattleExtrasConfig.getBattleNameplateOpacity();
        // The 0.5 grey tint darkens the plate to the same level as NAMEPLATE_BRIGHTNESS and the
        // icon tints.
        RenderSystem.setShaderColor(0.5f, 0.5f, 0.5f, alpha);

        // Select texture based on style and player/opponent
        class_2960 plateTexture;
        if (BattleExtrasConfig.useAlternativeNameplateStyle()) {
            plateTexture = isPlayer ? ALTERNATIVE_BATTLE_INFO_BASE : ALTERNATIVE_BATTLE_INFO_BASE_FLIPPED;
        } else {
            plateTexture = isPlayer ? BATTLE_INFO_BASE : BATTLE_INFO_BASE_FLIPPED;
        }

        RenderSystem.setShaderTexture(0, plateTexture);
        RenderSystem.setShader(class_757::method_34542);

        Matrix4f matrix = poseStack.method_23760().method_23761();

        float halfWidth = TEXTURE_WIDTH / 2.0f;
        float halfHeight = TEXTURE_HEIGHT / 2.0f;

        class_287 buffer = class_289.method_1348().method_60827(
            class_293.class_5596.field_27382,
            class_290.field_1585
        );

        // Corners run top-left, bottom-left, bottom-right, top-right, with UV (0,0) at (-70, -20),
        // so the whole texture is stretched over the plate.
        buffer.method_22918(matrix, -halfWidth, -halfHeight, 0).method_22913(0, 0);
        buffer.method_22918(matrix, -halfWidth, halfHeight, 0).method_22913(0, 1);
        buffer.method_22918(matrix, halfWidth, halfHeight, 0).method_22913(1, 1);
        buffer.method_22918(matrix, halfWidth, -halfHeight, 0).method_22913(1, 0);

        class_286.method_43433(buffer.method_60800());

        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.defaultBlendFunc();
    }

    /**
     * Draws the entity model itself as a small portrait inside the plate: on the left for the
     * player, on the right for opponents. It zeroes the entity's rotation fields so the model
     * shows in a fixed pose, renders it through the dispatcher, then writes every saved value
     * back. The restore runs even when the render throws, because that exception is caught inside;
     * without the restore the entity would be left with the zeroed angles.
     */
    private static void renderPortrait(
        class_4587 poseStack,
        class_4597 buffers,
        class_1297 entity,
        boolean isPlayer,
        float partialTicks,
        class_4184 camera
    ) {
        net.minecraft.class_310 mc = net.minecraft.class_310.method_1551();

        float portCenterX = isPlayer ? -51.0f : 51.0f;
        float portCenterY = -1.0f;

        float entityHeight = (float) entity.method_5829().method_17940();
        float entityWidth = (float) entity.method_5829().method_17939();
        float maxDimension = Math.max(entityHeight, entityWidth);
        // The larger of entityHeight and entityWidth is fitted to 48 × 0.35 = 16.8 units, so an
        // entity 2 tall and 1 wide gets scale 8.4.
        float scale = 48.0f * 0.35f / maxDimension;

        // Each value and its ...O counterpart are both saved, because both are set to 0 below and
        // must be put back.
        float savedYRot = entity.method_36454();
        float savedYRotO = entity.field_5982;
        float savedXRot = entity.method_36455();
        float savedXRotO = entity.field_6004;

        float savedYHeadRot = 0;
        float savedYHeadRotO = 0;
        float savedYBodyRot = 0;
        float savedYBodyRotO = 0;
        // The head and body fields are read only for class_1309 instances, so they are saved,
        // zeroed and restored only for entities of that type.
        if (entity instanceof class_1309 living) {
            savedYHeadRot = living.field_6241;
            savedYHeadRotO = living.field_6259;
            savedYBodyRot = living.field_6283;
            savedYBodyRotO = living.field_6220;
        }

        entity.method_36456(0);
        entity.field_5982 = 0;
        entity.method_36457(0);
        entity.field_6004 = 0;
        if (entity instanceof class_1309 living) {
            living.field_6241 = 0;
            living.field_6259 = 0;
            living.field_6283 = 0;
            living.field_6220 = 0;
        }

        poseStack.method_22903();
        // Moves to the slot centre at y -1 + 48 × 0.2 = 8.6 and z 0.01 off the plate, then turns
        // 180 degrees about class_7833.field_40714 before scaling.
        poseStack.method_46416(portCenterX, portCenterY + 48.0f * 0.2f, 0.01f);
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(180.0f));
        poseStack.method_22905(scale, scale, scale);

        try {
            class_898 dispatcher = mc.method_1561();
            dispatcher.method_3948(false);
            dispatcher.method_3954(
                entity,
                0.0, 0.0, 0.0,
                180.0f, 0.0f,
                poseStack,
                buffers,
                LIGHT
            );
            dispatcher.method_3948(true);
        } catch (Exception e) {
        }

        poseStack.method_22909();

        entity.method_36456(savedYRot);
        entity.field_5982 = savedYRotO;
        entity.method_36457(savedXRot);
        entity.field_6004 = savedXRotO;
        if (entity instanceof class_1309 living) {
            living.field_6241 = savedYHeadRot;
            living.field_6259 = savedYHeadRotO;
            living.field_6283 = savedYBodyRot;
            living.field_6220 = savedYBodyRotO;
        }
    }

    /**
     * Fills a solid rectangle for the current HP ratio. The bar grows from the left end for the
     * player and shrinks toward the right end for opponents. Depth testing is switched off only
     * for this quad, so the plate it overlaps does not hide it, and is switched back on
     * afterwards.
     */
    private static void renderHPBar(class_4587 poseStack, float healthPercent, boolean isPlayer, boolean useAlternativeStyle) {
        // Clamps the ratio to 0..1, so 1.3 draws a full bar and a negative ratio draws none.
        healthPercent = Math.max(0.0f, Math.min(1.0f, healthPercent));

        RenderSystem.setShader(class_757::method_34540);

        Matrix4f matrix = poseStack.method_23760().method_23761();

        // Select HP bar positions and widths based on style
        float xStartPlayer, xStartOpponent;
        float maxWidthPlayer, maxWidthOpponent;

        if (useAlternativeStyle) {
            xStartPlayer = ALT_HP_BAR_X_START_PLAYER;
            xStartOpponent = ALT_HP_BAR_X_START_OPPONENT;
            maxWidthPlayer = ALT_HP_BAR_MAX_WIDTH_PLAYER;
            maxWidthOpponent = ALT_HP_BAR_MAX_WIDTH_OPPONENT;
        } else {
            xStartPlayer = HP_BAR_X_START_PLAYER;
            xStartOpponent = HP_BAR_X_START_OPPONENT;
            maxWidthPlayer = HP_BAR_MAX_WIDTH_PLAYER;
            maxWidthOpponent = HP_BAR_MAX_WIDTH_OPPONENT;
        }

        float x1, y1, x2;
        // Regular style, player at 50% HP: x1 = -70 + 38 = -32 and x2 = -32 + 49.5 = 17.5.
        // Opponent at 25% HP: x2 = -70 + 3 + 99 = 32 and x1 = 32 - 24.75 = 7.25, so the left end
        // moves while the right end stays fixed.
        if (isPlayer) {
            // Player bar grows from the left
            x1 = -TEXTURE_WIDTH / 2.0f + xStartPlayer;
            y1 = 2.0f;
            x2 = x1 + maxWidthPlayer * healthPercent;
        } else {
            // Opponent bar grows from the right
            x2 = -TEXTURE_WIDTH / 2.0f + xStartOpponent + maxWidthOpponent;
            y1 = 2.0f;
            x1 = x2 - maxWidthOpponent * healthPercent;
        }

        // Define HP bar colors (bright versions)
        int r, g, b;
        // The thresholds use strict greater-than, so exactly 0.5 is yellow and exactly 0.2 is red.
        if (healthPercent > 0.5f) {
            r = 100; g = 220; b = 100; // Green
        } else if (healthPercent > 0.2f) {
            r = 255; g = 200; b = 50;  // Yellow
        } else {
            r = 230; g = 70; b = 70;   // Red
        }
        
        // Apply half brightness
        r = (int)(r * NAMEPLATE_BRIGHTNESS);
        g = (int)(g * NAMEPLATE_BRIGHTNESS);
        b = (int)(b * NAMEPLATE_BRIGHTNESS);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        
        // Resetting the shader colour to white lets the halved vertex colours alone decide the
        // bar's colour.
        RenderSystem.setShader(class_757::method_34540);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.disableDepthTest();
        
        // Draw filled rectangle
        class_287 buffer = class_289.method_1348().method_60827(
            class_293.class_5596.field_27382,
            class_290.field_1576 // POSITION_COLOR
        );
        buffer.method_22918(matrix, x1, y1, 0.01f).method_1336(r, g, b, 255);
        buffer.method_22918(matrix, x1, y1 + HP_BAR_HEIGHT, 0.01f).method_1336(r, g, b, 255);
        buffer.method_22918(matrix, x2, y1 + HP_BAR_HEIGHT, 0.01f).method_1336(r, g, b, 255);
        buffer.method_22918(matrix, x2, y1, 0.01f).method_1336(r, g, b, 255);
        class_286.method_43433(buffer.method_60800());

        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }

    /**
     * Draws the name, an optional gender symbol and "Lv." plus the level on one line at y -8. All
     * three are queued into the client's immediate buffer, which is flushed once at the end. The
     * name and symbol are drawn at 0.8 scale and the level at 0.7, so measured font widths are
     * multiplied by the same factors when placing the symbol and right-aligning the level.
     */
    private static void renderNameAndLevel(
        class_4587 poseStack,
        class_4597 buffers,
        class_327 font,
        String name,
        int level,
        boolean isPlayer,
        String gender,
        boolean useAlternativeStyle
    ) {
        net.minecraft.class_310 mc = net.minecraft.class_310.method_1551();
        float textZOffset = 0.1f;

        float nameX, levelX, genderX;
        float nameY = -20.0f + ALT_NAME_Y;

        if (isPlayer) {
            // Player: name on the left, level right-aligned with right padding
            nameX = -TEXTURE_WIDTH / 2.0f + (useAlternativeStyle ? ALT_NAME_X_PLAYER : 40.0f);
            int nameWidth = font.method_1727(name);
            // If the name measures 50, the symbol starts 50 × 0.8 + 2 = 42 units after nameX.
            genderX = nameX + nameWidth * 0.8f + ALT_GENDER_SPACING;
            String levelText = "Lv." + level;
            int levelWidth = font.method_1727(levelText);
            float levelPadding = ALT_LEVEL_RIGHT_PADDING_PLAYER;
            // Right-aligns the level: with padding 10 and a level text measuring 25, levelX = 70 -
            // 10 - 17.5 = 42.5, so the scaled text ends 10 units before the plate's right edge.
            levelX = (TEXTURE_WIDTH / 2.0f) - levelPadding - levelWidth * 0.7f;
        } else {
            // Opponent: name on the left, level right-aligned with right padding
            nameX = -TEXTURE_WIDTH / 2.0f + ALT_NAME_X_OPPONENT;
            int nameWidth = font.method_1727(name);
            genderX = nameX + nameWidth * 0.8f + ALT_GENDER_SPACING;
            String levelText = "Lv." + level;
            int levelWidth = font.method_1727(levelText);
            // In the regular style the opponent's level text ends at 70 - 45 = 25.
            float levelPadding = useAlternativeStyle ? ALT_LEVEL_RIGHT_PADDING_OPPONENT : 45.0f;
            levelX = (TEXTURE_WIDTH / 2.0f) - levelPadding - levelWidth * 0.7f;
        }

        class_4597.class_4598 immediateBuffer = mc.method_22940().method_23000();

        // Render name
        poseStack.method_22903();
        poseStack.method_46416(nameX, nameY, textZOffset);
        poseStack.method_22905(0.8f, 0.8f, 0.8f);
        font.method_27521(
            name,
            0, 0,
            0xFFFFFFFF,
            false,
            poseStack.method_23760().method_23761(),
            immediateBuffer,
            class_327.class_6415.field_33994,
            0,
            LIGHT
        );
        poseStack.method_22909();

        // Render gender symbol if available
        if (gender != null && !gender.isEmpty()) {
            String genderSymbol = null;
            int genderColor = 0xFFFFFFFF;
            
            // The gender string is matched case-insensitively against MALE and FEMALE; any other
            // non-empty value draws no symbol.
            if (gender.equalsIgnoreCase("MALE")) {
                genderSymbol = "♂";
                genderColor = 0xFF6890F0; // Blue for male
            } else if (gender.equalsIgnoreCase("FEMALE")) {
                genderSymbol = "♀";
                genderColor = 0xFFEE99AC; // Pink for female
            }
            
            if (genderSymbol != null) {
                poseStack.method_22903();
                poseStack.method_46416(genderX, nameY, textZOffset);
                poseStack.method_22905(0.8f, 0.8f, 0.8f);
                font.method_27521(
                    genderSymbol,
                    0, 0,
                    genderColor,
                    false,
                    poseStack.method_23760().method_23761(),
                    immediateBuffer,
                    class_327.class_6415.field_33994,
                    0,
                    LIGHT
                );
                poseStack.method_22909();
            }
        }

        // Render level
        String levelText = "Lv." + level;
        poseStack.method_22903();
        poseStack.method_46416(levelX, nameY, textZOffset);
        poseStack.method_22905(0.7f, 0.7f, 0.7f);
        font.method_27521(
            levelText,
            0, 0,
            0xFF55FF55,
            false,
            poseStack.method_23760().method_23761(),
            immediateBuffer,
            class_327.class_6415.field_33994,
            0,
            LIGHT
        );
        poseStack.method_22909();

        // One flush after all three strings are queued draws them together.
        immediateBuffer.method_22993();
    }

    /**
     * Regular-style y for the type row, below the plate's bottom edge at 20.
     */
    private static final float TYPE_ICON_Y = 20.0f + 3.0f;

    /**
     * Draws one 12-unit icon per type in a row. The row starts at the left padding for the player
     * and ends at the right padding for opponents. When the Pokémon is terastallized and the
     * mega_showdown mod is loaded, each icon is a whole per-type texture from that mod; otherwise
     * it is a slice of the type strip. The row is tinted 0.5 grey, and the colour is reset
     * afterwards.
     */
    private static void renderTypeIcons(class_4587 poseStack, List<ElementalType> types, boolean isPlayer, String pokemonName, boolean useAlternativeStyle) {
        if (types == null || types.isEmpty()) {
            return;
        }

        // Check if this Pokemon is terastallized
        boolean isTerastallized = BattleMessageSubscriber.isTerastallized(pokemonName);

        RenderSystem.enableDepthTest();
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.enableBlend();
        RenderSystem.setShaderColor(0.5f, 0.5f, 0.5f, 1.0f);

        float iconWidth, iconHeight;
        float totalWidth;
        float y;
        // Player: left edge + padding, Opponent: right edge - padding
        float paddingX = ALT_TYPE_ICON_PADDING_X;

        // Use alternative style positions if enabled
        if (useAlternativeStyle) {
            y = 20.0f + ALT_TYPE_ICON_Y; // Position within texture bounds
        } else {
            y = TYPE_ICON_Y;
        }
        
        iconWidth = TYPE_DISPLAY_SIZE;
        iconHeight = TYPE_DISPLAY_SIZE;
        // Two types give 12 × 2 + 2 = 26 units; one type gives 12.
        totalWidth = iconWidth * types.size() + (types.size() - 1) * 2;

        float startX;
        // The player row starts at -67. A two-type opponent row starts at 70 - 26 - 3 = 41 and
        // ends at 67.
        if (isPlayer) {
            startX = -TEXTURE_WIDTH / 2.0f + paddingX;
        } else {
            // For opponent, the icon row ends at the right edge minus padding
            startX = TEXTURE_WIDTH / 2.0f - totalWidth - paddingX;
        }

        Matrix4f matrix = poseStack.method_23760().method_23761();
        float spacing = 2.0f;
        float offsetX = 0.0f;

        for (ElementalType type : types) {
            float iconX = startX + offsetX;

            // Check if terastallized and use tera icon or fall back to regular icon
            if (isTerastallized && MEGA_SHOWDOWN_LOADED) {
                // Try to render tera icon - type names in mega_showdown are lowercase
                String typeName = type.getName().toLowerCase();
                // The texture path is MEGA_SHOWDOWN_TERA_PATH plus the lowercased type name plus
                // ".png", and the whole texture is mapped onto the icon quad.
                class_2960 teraIcon = class_2960.method_60654(MEGA_SHOWDOWN_TERA_PATH + typeName + ".png");
                RenderSystem.setShaderTexture(0, teraIcon);

                class_287 buffer = class_289.method_1348().method_60827(
                    class_293.class_5596.field_27382,
                    class_290.field_1585
                );

                buffer.method_22918(matrix, iconX, y, 0.001f).method_22913(0, 0);
                buffer.method_22918(matrix, iconX, y + iconHeight, 0.001f).method_22913(0, 1);
                buffer.method_22918(matrix, iconX + iconWidth, y + iconHeight, 0.001f).method_22913(1, 1);
                buffer.method_22918(matrix, iconX + iconWidth, y, 0.001f).method_22913(1, 0);

                class_286.method_43433(buffer.method_60800());
            } else {
                // Regular type icon from Cobblemon's sprite sheet
                RenderSystem.setShaderTexture(0, TYPE_SPRITE_SHEET);

                // A texture multiplier of 3 gives u0 = 108 / 648 ≈ 0.167 and u1 = 144 / 648 ≈
                // 0.222.
                float u0 = (type.getTextureXMultiplier() * TYPE_ICON_SIZE) / (float) TYPE_SHEET_WIDTH;
                float u1 = ((type.getTextureXMultiplier() * TYPE_ICON_SIZE) + TYPE_ICON_SIZE) / (float) TYPE_SHEET_WIDTH;
                float v0 = 0;
                float v1 = 1;

                class_287 buffer = class_289.method_1348().method_60827(
                    class_293.class_5596.field_27382,
                    class_290.field_1585
                );

                buffer.method_22918(matrix, iconX, y, 0.001f).method_22913(u0, v0);
                buffer.method_22918(matrix, iconX, y + iconHeight, 0.001f).method_22913(u0, v1);
                buffer.method_22918(matrix, iconX + iconWidth, y + iconHeight, 0.001f).method_22913(u1, v1);
                buffer.method_22918(matrix, iconX + iconWidth, y, 0.001f).method_22913(u1, v0);

                class_286.method_43433(buffer.method_60800());
            }

            // Each icon moves the next one along by 12 + 2 = 14 units.
            offsetX += iconWidth + spacing;
        }

        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }

    /**
     * Last-resort type source that collects whatever species.getTypes() yields. It never returns
     * null; if the call or a cast fails, the list keeps the types added before the failure,
     * possibly none.
     */
    private static List<ElementalType> getTypesFromSpecies(Object species) {
        List<ElementalType> types = new ArrayList<>();
        try {
            java.lang.reflect.Method getTypesMethod = species.getClass().getMethod("getTypes");
            Iterable<ElementalType> typeIterable = (Iterable<ElementalType>) getTypesMethod.invoke(species);
            for (ElementalType type : typeIterable) {
                types.add(type);
            }
        } catch (Exception e) {
        }
        return types;
    }
    
    /**
     * Reads getForm().getTypes() on the Pokémon data and keeps only ElementalType elements. It
     * returns an empty list, never null, when the form is null, the result is not Iterable, or a
     * reflective call fails.
     */
    private static List<ElementalType> getTypesFromPokemon(Object pokemonData) {
        List<ElementalType> types = new ArrayList<>();
        try {
            // Try Pokemon.getForm().getTypes() - this gets the effective form types
            java.lang.reflect.Method getFormMethod = pokemonData.getClass().getMethod("getForm");
            Object form = getFormMethod.invoke(pokemonData);
            if (form != null) {
                java.lang.reflect.Method getTypesMethod = form.getClass().getMethod("getTypes");
                Object typesObj = getTypesMethod.invoke(form);
                if (typesObj instanceof Iterable<?> typeIterable) {
                    for (Object type : typeIterable) {
                        if (type instanceof ElementalType elementalType) {
                            types.add(elementalType);
                        }
                    }
                }
                if (!types.isEmpty()) {
                    CobblemonBattleInfoClient.LOGGER.debug("[BattleEntityOverlayRenderer] Got {} types from Pokemon.getForm().getTypes()", types.size());
                }
            }
        } catch (Exception e) {
            CobblemonBattleInfoClient.LOGGER.debug("[BattleEntityOverlayRenderer] Failed to get form types from Pokemon: {}", e.getMessage());
        }
        return types;
    }

    /**
     * Works out the player's side from the first unanswered action request. If that request's
     * actor is found, by identity, among side 1's actors, side 1 is the player's; otherwise side 2
     * is; with no pending request, side 1 is assumed. It then returns the HP ratio of the first
     * active Pokémon on the chosen side whose species name matches case-insensitively, or 1.0 when
     * none matches.
     */
    private static float getHealthPercentFromBattle(ClientBattle battle, String pokemonName, boolean isPlayerPokemon) {
        // Determine which side the player is on via their action request
        SingleActionRequest request = battle.getFirstUnansweredRequest();
        boolean side1IsPlayer = false;
        if (request != null) {
            ClientBattleActor requestActor = request.getActivePokemon().getActor();
            for (ClientBattleActor actor : battle.getSide1().getActors()) {
                if (actor == requestActor) {
                    side1IsPlayer = true;
                    break;
                }
            }
        } else {
            side1IsPlayer = true;
        }

        // Get the correct side based on isPlayerPokemon
        ClientBattleSide targetSide;
        if (isPlayerPokemon) {
            targetSide = side1IsPlayer ? battle.getSide1() : battle.getSide2();
        } else {
            targetSide = side1IsPlayer ? battle.getSide2() : battle.getSide1();
        }

        for (ClientBattleActor actor : targetSide.getActors()) {
            for (ActiveClientBattlePokemon active : actor.getActivePokemon()) {
                var bp = active.getBattlePokemon();
                if (bp != null && bp.getSpecies().getName().equalsIgnoreCase(pokemonName)) {
                    float hpValue = bp.getHpValue();
                    float maxHp = bp.getMaxHp();
                    CobblemonBattleInfoClient.LOGGER.debug("[BattleEntityOverlay] HP lookup for {} (isPlayer={}): hpValue={}, maxHp={}",
                        pokemonName, isPlayerPokemon, hpValue, maxHp);

                    // Cobblemon's hpValue is already a percentage (0-1) for opposing side Pokemon
                    // Only divide by maxHp if we confirm hpValue is an actual HP amount
                    // Heuristic: if hpValue <= 1.0 and maxHp > 1, it's already a percentage
                    float ratio;
                    // An opponent with hpValue 0.4 and maxHp 100 gives 0.4; a player's Pokémon at
                    // 45 of 90 gives 0.5; maxHp 0 gives 1.0. A player's Pokémon always goes past
                    // the first branch.
                    if (!isPlayerPokemon && hpValue <= 1.0f && maxHp > 1.0f) {
                        ratio = hpValue;
                    } else if (maxHp > 0) {
                        ratio = hpValue / maxHp;
                    } else {
                        ratio = 1.0f;
                    }
                    CobblemonBattleInfoClient.LOGGER.debug("[BattleEntityOverlay] {} HP ratio = {}", pokemonName, ratio);
                    return ratio;
                }
            }
        }

        CobblemonBattleInfoClient.LOGGER.debug("[BattleEntityOverlay] {} NOT FOUND on target side (isPlayer={})", pokemonName, isPlayerPokemon);
        return 1.0f;
    }

    /**
     * Get gender from battle Pokemon
     */
    private static String getGenderFromBattle(ClientBattle battle, String pokemonName, boolean isPlayerPokemon) {
        SingleActionRequest request = battle.getFirstUnansweredRequest();
        boolean side1IsPlayer = false;
        if (request != null) {
            ClientBattleActor requestActor = request.getActivePokemon().getActor();
            for (ClientBattleActor actor : battle.getSide1().getActors()) {
                if (actor == requestActor) {
                    side1IsPlayer = true;
                    break;
                }
            }
        } else {
            side1IsPlayer = true;
        }

        ClientBattleSide targetSide;
        if (isPlayerPokemon) {
            targetSide = side1IsPlayer ? battle.getSide1() : battle.getSide2();
        } else {
            targetSide = side1IsPlayer ? battle.getSide2() : battle.getSide1();
        }

        for (ClientBattleActor actor : targetSide.getActors()) {
            for (ActiveClientBattlePokemon active : actor.getActivePokemon()) {
                var bp = active.getBattlePokemon();
                if (bp != null && bp.getSpecies().getName().equalsIgnoreCase(pokemonName)) {
                    try {
                        // Try to get gender from ClientBattlePokemon
                        java.lang.reflect.Method getGenderMethod = bp.getClass().getMethod("getGender");
                        Object genderObj = getGenderMethod.invoke(bp);
                        if (genderObj != null) {
                            return genderObj.toString();
                        }
                    } catch (Exception e) {
                        // getGender doesn't exist or failed
                    }
                }
            }
        }

        return null;
    }

    /**
     * Uses the same side resolution as the HP lookup and returns true when any active Pokémon on
     * the player's side matches the species name case-insensitively. A species fielded on both
     * sides therefore counts as the player's.
     */
    private static boolean isPlayerSidePokemon(ClientBattle battle, String pokemonName) {
        // Determine which side the player is on via their action request
        // (The request is sent TO the player, so the active Pokemon on their side has the request)
        SingleActionRequest request = battle.getFirstUnansweredRequest();
        boolean side1IsPlayer = false;
        if (request != null) {
            ClientBattleActor requestActor = request.getActivePokemon().getActor();
            for (ClientBattleActor actor : battle.getSide1().getActors()) {
                if (actor == requestActor) {
                    side1IsPlayer = true;
                    break;
                }
            }
        } else {
            side1IsPlayer = true; // Default assumption
        }

        ClientBattleSide playerSide = side1IsPlayer ? battle.getSide1() : battle.getSide2();

        for (ClientBattleActor actor : playerSide.getActors()) {
            for (ActiveClientBattlePokemon active : actor.getActivePokemon()) {
                var bp = active.getBattlePokemon();
                if (bp != null && bp.getSpecies().getName().equalsIgnoreCase(pokemonName)) {
                    CobblemonBattleInfoClient.LOGGER.debug("[BattleEntityOverlay] {} found on PLAYER side (side1IsPlayer={})", pokemonName, side1IsPlayer);
                    return true;
                }
            }
        }

        CobblemonBattleInfoClient.LOGGER.debug("[BattleEntityOverlay] {} NOT found on player side -> must be OPPONENT (side1IsPlayer={})", pokemonName, side1IsPlayer);
        return false;
    }

    /**
     * Render a mega icon to indicate the Pokemon is mega evolved
     */
    private static void renderMegaIcon(class_4587 poseStack, boolean isPlayer, int typeCount, boolean useAlternativeStyle) {
        RenderSystem.enableDepthTest();
        RenderSystem.setShaderTexture(0, MEGA_ICON);
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.enableBlend();
        RenderSystem.setShaderColor(0.5f, 0.5f, 0.5f, 1.0f);

        Matrix4f matrix = poseStack.method_23760().method_23761();

        // Calculate position based on type icons
        float typeIconsWidth = typeCount * TYPE_DISPLAY_SIZE + (typeCount - 1) * 2;
        float iconX, iconY;
        float iconZ = -0.1f; // Negative Z to bring it forward in the battle info plate
        float offsetX, offsetY;

        if (useAlternativeStyle) {
            // Use alternative-specific offsets
            offsetX = isPlayer ? MEGA_ICON_OFFSET_X_PLAYER_ALT : MEGA_ICON_OFFSET_X_OPPONENT_ALT;
            offsetY = isPlayer ? MEGA_ICON_OFFSET_Y_PLAYER_ALT : MEGA_ICON_OFFSET_Y_OPPONENT_ALT;
        } else {
            // TYPE_ICON_Y is 23, so regular type icons span y=23 to y=35 (12 pixels tall)
            // Use regular overlay offsets
            offsetX = isPlayer ? MEGA_ICON_OFFSET_X_PLAYER_OVERLAY : MEGA_ICON_OFFSET_X_OPPONENT_OVERLAY;
            offsetY = isPlayer ? MEGA_ICON_OFFSET_Y_PLAYER_OVERLAY : MEGA_ICON_OFFSET_Y_OPPONENT_OVERLAY;
        }

        if (isPlayer) {
            // Player: left edge + padding
            float typeStartX = -TEXTURE_WIDTH / 2.0f + ALT_TYPE_ICON_PADDING_X;
            // Position to right of type icons with padding
            iconX = typeStartX + typeIconsWidth + 3.0f + offsetX;
            iconY = TYPE_ICON_Y - 1.0f + offsetY; // Adjusted to align with type icons
        } else {
            // Opponent: right edge - padding
            float typeEndX = TEXTURE_WIDTH / 2.0f - ALT_TYPE_ICON_PADDING_X;
            // Position to left of type icons with padding (accounting for flipped rendering)
            iconX = typeEndX - typeIconsWidth - MEGA_ICON_DISPLAY_SIZE - 3.0f + offsetX;
            iconY = TYPE_ICON_Y - 1.0f + offsetY; // Adjusted to align with type icons
        }

        class_287 buffer = class_289.method_1348().method_60827(
            class_293.class_5596.field_27382,
            class_290.field_1585
        );

        buffer.method_22918(matrix, iconX, iconY, iconZ).method_22913(0, 0);
        buffer.method_22918(matrix, iconX, iconY + MEGA_ICON_DISPLAY_SIZE, iconZ).method_22913(0, 1);
        buffer.method_22918(matrix, iconX + MEGA_ICON_DISPLAY_SIZE, iconY + MEGA_ICON_DISPLAY_SIZE, iconZ).method_22913(1, 1);
        buffer.method_22918(matrix, iconX + MEGA_ICON_DISPLAY_SIZE, iconY, iconZ).method_22913(1, 0);

        class_286.method_43433(buffer.method_60800());

        // Resets the grey tint so later draws are not darkened.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
