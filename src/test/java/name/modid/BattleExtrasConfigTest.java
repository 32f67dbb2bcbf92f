/*
 * Writes a settings file into a JUnit temporary directory, runs ExampleHost with it and checks how
 * each setting changes the recorded draw lines.
 */
package name.modid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import host.ExampleHost;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BattleExtrasConfigTest {
    @TempDir
    Path config;

    /**
     * Overwrites the settings file, then runs a battle of a player-owned Charizard against a
     * Blastoise and returns the host's recorded lines.
     */
    private List<String> frame(String settings) throws Exception {
        Files.writeString(config.resolve("cobblemon-battle-extras.json"), settings);
        return ExampleHost.run(List.of("pokemon side=player species=charizard owner=player",
            "pokemon side=opponent species=blastoise"), config);
    }

    @Test
    void settingsFileChangesTheFrame() throws Exception {
        // Pointing the host at a directory that does not exist yet makes load create it and write
        // the defaults, which the asserts then read back.
        ExampleHost.run(List.of(), config.resolve("new"));
        JsonObject written = JsonParser.parseString(
            Files.readString(config.resolve("new/cobblemon-battle-extras.json"))).getAsJsonObject();
        assertTrue(written.get("battleNameplatesEnabled").getAsBoolean());
        assertFalse(written.get("alternativeNameplateStyle").getAsBoolean());
        assertEquals(1.0f, written.get("battleNameplateOpacity").getAsFloat());

        // Disabled nameplates record nothing at all, while a blank file falls back to defaults, so
        // the plain plate is drawn with alpha 1.0.
        assertEquals(List.of(), frame("{\"battleNameplatesEnabled\": false}"));
        assertTrue(frame("  \n").get(0).startsWith(
            "quad cobblemon:textures/gui/battle/battle_info_base.png color 0.5,0.5,0.5,1.0 "));

        // The alternative style swaps in the mod's own plate textures, including a flipped one,
        // and records no entity line.
        List<String> alternative = frame("{\"alternativeNameplateStyle\": true}");
        assertTrue(alternative.get(0).startsWith(
            "quad cobblemon-battle-extras:textures/gui/battle_info_base_alternative.png "), alternative::toString);
        assertTrue(alternative.stream().anyMatch(line -> line.startsWith(
            "quad cobblemon-battle-extras:textures/gui/battle_info_base_alternative_flipped.png ")), alternative::toString);
        assertFalse(alternative.stream().anyMatch(line -> line.startsWith("entity")), alternative::toString);

        // An opacity of 0.4 shows up as the fourth component of the plate's shader colour.
        List<String> faded = frame("{\"battleNameplateOpacity\": 0.4}");
        assertTrue(faded.get(0).startsWith(
            "quad cobblemon:textures/gui/battle/battle_info_base.png color 0.5,0.5,0.5,0.4 "), faded::toString);
    }
}
