/*
 * Keeps the battle nameplate settings in a static Settings holder that the three getters read. The
 * holder is filled from a pretty-printed JSON file in Fabric's config directory. load() replaces
 * the holder in one of three ways: with the parsed file; with defaults when the file is missing
 * (and then writes those defaults out as a new file) or parses to null, as a blank file does; or
 * with defaults after any exception, which is logged only at debug level. Before load() runs, the
 * getters return the field defaults.
 */
package name.modid.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;

import name.modid.CobblemonBattleInfoClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class BattleExtrasConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "cobblemon-battle-extras.json";

    private static Settings settings = new Settings();

    /**
     * Gson builds this through its no-argument constructor, so any key absent from the file keeps
     * the value set here.
     */
    private static class Settings {
        boolean battleNameplatesEnabled = true;
        boolean alternativeNameplateStyle = false;
        float battleNameplateOpacity = 1.0f;
    }

    public static void load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
        try {
            if (Files.exists(file)) {
                Settings loaded = GSON.fromJson(Files.readString(file), Settings.class);
                settings = loaded != null ? loaded : new Settings();
            } else {
                settings = new Settings();
                Files.createDirectories(file.getParent());
                Files.writeString(file, GSON.toJson(settings));
            }
        } catch (Exception e) {
            CobblemonBattleInfoClient.LOGGER.debug("[BattleExtrasConfig] Failed to load {}: {}", file, e.getMessage());
            settings = new Settings();
        }
    }

    public static boolean isBattleNameplatesEnabled() {
        return settings.battleNameplatesEnabled;
    }

    public static boolean useAlternativeNameplateStyle() {
        return settings.alternativeNameplateStyle;
    }

    public static float getBattleNameplateOpacity() {
        return settings.battleNameplateOpacity;
    }
}
