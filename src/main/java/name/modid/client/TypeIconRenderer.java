/*
 * Picks the types to show for a Pokemon in battle: once its name is reported as terastallized, its
 * tera type is read from the given object.
 */
package name.modid.client;

import com.cobblemon.mod.common.api.types.ElementalType;

import java.util.List;

import name.modid.CobblemonBattleInfoClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class TypeIconRenderer {

    /**
     * The tera type alone once the Pokemon has terastallized, else none (the caller then uses its form's types)
     */
    public static List<ElementalType> getDisplayTypes(Object pokemonData, String pokemonName) {
        if (BattleMessageSubscriber.isTerastallized(pokemonName)) {
            try {
                // The method is looked up by name at run time, so any object with a public
                // no-argument getTeraType works. A missing method throws and is caught below.
                java.lang.reflect.Method getTeraTypeMethod = pokemonData.getClass().getMethod("getTeraType");
                // A null or non-ElementalType result fails this pattern match and falls through to
                // the empty list.
                if (getTeraTypeMethod.invoke(pokemonData) instanceof ElementalType teraType) {
                    return List.of(teraType);
                }
            } catch (Exception e) {
                // Any reflection failure is only logged at debug level, and the caller gets the
                // empty list.
                CobblemonBattleInfoClient.LOGGER.debug("[TypeIconRenderer] Failed to get tera type: {}", e.getMessage());
            }
        }
        return List.of();
    }
}
