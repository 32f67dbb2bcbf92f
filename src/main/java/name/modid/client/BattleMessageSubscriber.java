/*
 * Records which Pokemon have mega evolved or terastallized in the battle the client is in, by
 * reading the battle's message text. tick() runs each client tick and notices when
 * CobblemonClient's current battle object changes. On a change it clears both name sets and
 * subscribes to the new battle's messages. Each message is flattened to plain text, and any name
 * in front of one of the two fixed phrases is stored in lower case. isMegaEvolved and
 * isTerastallized answer case-insensitively for callers such as TypeIconRenderer.
 */
package name.modid.client;

import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ClientBattle;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import kotlin.Unit;

import name.modid.CobblemonBattleInfoClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5481;

@Environment(EnvType.CLIENT)
public class BattleMessageSubscriber {

    private static final String MEGA_EVOLVED = " has Mega Evolved into ";
    private static final String TERASTALLIZED = " has Terastallized into the ";

    private static ClientBattle followedBattle;
    private static final Set<String> megaEvolved = new HashSet<>();
    private static final Set<String> terastallized = new HashSet<>();

    public static void tick() {
        ClientBattle battle = CobblemonClient.INSTANCE.getBattle();
        // This is a reference comparison, so the same battle object is subscribed to only once,
        // and staying out of battle (null to null) does nothing.
        if (battle == followedBattle) {
            return;
        }
        followedBattle = battle;
        megaEvolved.clear();
        terastallized.clear();
        if (battle != null) {
            battle.getMessages().subscribe(line -> {
                // A subscription made for an earlier battle is not cancelled here. This check
                // drops its messages once followedBattle points at another battle or at none.
                if (battle == followedBattle) {
                    onMessage(line);
                }
                // The Kotlin function type the subscriber implements must return Unit.
                return Unit.INSTANCE;
            });
        }
    }

    private static void onMessage(class_5481 line) {
        StringBuilder text = new StringBuilder();
        // The visitor gets each code point in order, and returning true keeps it going, so the
        // whole line is gathered whatever its styling.
        line.accept((index, style, codePoint) -> {
            text.appendCodePoint(codePoint);
            return true;
        });
        String message = text.toString();
        int mega = message.indexOf(MEGA_EVOLVED);
        // Using > 0 rather than >= 0 skips a phrase at index 0, which has no name in front of it,
        // as well as -1 (absent). For example, "Charizard has Mega Evolved into Mega Charizard X"
        // stores "charizard".
        if (mega > 0) {
            megaEvolved.add(message.substring(0, mega).toLowerCase(Locale.ROOT));
            CobblemonBattleInfoClient.LOGGER.debug("[BattleMessageSubscriber] Mega evolved: {}", message);
        }
        int tera = message.indexOf(TERASTALLIZED);
        // Checked separately from the mega phrase, so one message could add a name to both sets.
        if (tera > 0) {
            terastallized.add(message.substring(0, tera).toLowerCase(Locale.ROOT));
            CobblemonBattleInfoClient.LOGGER.debug("[BattleMessageSubscriber] Terastallized: {}", message);
        }
    }

    public static boolean isMegaEvolved(String pokemonName) {
        // The lookup key is lower-cased with Locale.ROOT to match how names are stored. A null
        // name throws NullPointerException.
        return megaEvolved.contains(pokemonName.toLowerCase(Locale.ROOT));
    }

    public static boolean isTerastallized(String pokemonName) {
        return terastallized.contains(pokemonName.toLowerCase(Locale.ROOT));
    }
}
