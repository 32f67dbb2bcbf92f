/*
 * Feeds battle messages through ExampleHost and checks that mega and tera icons appear only after
 * the matching message and are gone in the next battle.
 */
package name.modid;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.ExampleHost;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BattleMessageSubscriberTest {
    @TempDir
    Path config;

    // each Pokemon's icons, after its plate: type, tera and mega icons
    private List<String> icons(String... messages) throws Exception {
        List<String> battle = new java.util.ArrayList<>(List.of("mods mega_showdown",
            "pokemon side=player species=charizard types=fire,flying owner=player",
            "pokemon side=opponent species=blastoise types=water tera=fire"));
        battle.addAll(List.of(messages));
        // Keeps entity lines and the quads whose line mentions type or mega, each cut down to its
        // second word: the entity name or the texture path.
        return ExampleHost.run(battle, config).stream()
            .filter(line -> line.startsWith("entity") || line.contains("type") || line.contains("mega"))
            .map(line -> line.split(" ")[1]).toList();
    }

    @Test
    void megaAndTeraIconsFollowTheBattleMessages() throws Exception {
        String types = "cobblemon:textures/gui/types.png";
        // After the messages, Charizard keeps both of its type icons and gains the mega icon,
        // while Blastoise's one type icon is replaced by the fire tera icon from the mega_showdown
        // textures.
        assertEquals(List.of("PokemonEntity", types, types, "cobblemon-battle-extras:textures/gui/mega_icon.png",
                "PokemonEntity", "mega_showdown:textures/gui/summary/tera_types/fire.png"),
            icons("message Charizard has Mega Evolved into Mega Charizard X!",
                "message Blastoise has Terastallized into the Fire-type!"));

        // a new battle forgets both
        assertEquals(List.of("PokemonEntity", types, types, "PokemonEntity", types), icons());
    }
}
