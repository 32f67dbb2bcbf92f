/*
 * Renders battles through ExampleHost and checks the plate textures, health bars and labels
 * against the recorded draw lines.
 */
package name.modid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.ExampleHost;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BattleNameplateTest {
    private static final String PLATE = "quad cobblemon:textures/gui/battle/battle_info_base";

    @TempDir
    Path config;

    private List<String> frame(String... battle) throws Exception {
        return ExampleHost.run(List.of(battle), config);
    }

    private static List<String> plates(List<String> drawn) {
        // Maps each plate quad to the text between the base texture name and .png: empty for the
        // plain plate and _flipped for the other one.
        return drawn.stream().filter(line -> line.startsWith(PLATE)).map(line -> line.substring(PLATE.length(), line.indexOf(".png"))).toList();
    }

    /**
     * Builds the expected untextured health-bar quad, with corners from x1 to x2 across and from 2
     * to 6 down, and every vertex in the same colour.
     */
    private static String hpBar(float x1, float x2, String rgb) {
        String color = " rgba " + rgb + ",255";
        return "quad none color 1.0,1.0,1.0,1.0 | " + x1 + ",2.0" + color + " | " + x1 + ",6.0" + color
            + " | " + x2 + ",6.0" + color + " | " + x2 + ",2.0" + color;
    }

    @Test
    void drawsAPlateOverEachPokemonOfTheBattle() throws Exception {
        List<String> drawn = frame(
            "pokemon side=player species=charizard level=50 gender=MALE hp=75 maxhp=150 owner=player",
            "pokemon side=opponent species=blastoise level=48 gender=FEMALE hp=0.125 maxhp=140 owner=other",
            "pokemon side=opponent species=pidgey battle=other");

        // Pidgey is in another battle, so only two plates are drawn.
        assertEquals(List.of("", "_flipped"), plates(drawn));
        // A full bar spans 99 units. Charizard's 75 of 150 runs from -32 to -32 + 0.5 times 99 =
        // 17.5. Blastoise's ratio of 0.125 runs leftward from 32 to 32 - 12.375 = 19.625.
        assertTrue(drawn.containsAll(List.of("entity PokemonEntity charizard", hpBar(-32.0f, 17.5f, "127,100,25"),
            "text Charizard #FFFFFFFF", "text ♂ #FF6890F0", "text Lv.50 #FF55FF55")), drawn::toString);
        assertTrue(drawn.containsAll(List.of("entity PokemonEntity blastoise", hpBar(19.625f, 32.0f, "115,35,35"),
            "text Blastoise #FFFFFFFF", "text ♀ #FFEE99AC", "text Lv.48 #FF55FF55")), drawn::toString);
    }

    @Test
    void sideHealthAndDistanceRules() throws Exception {
        // the owner decides the side (an ally trainer's Pokemon gets the opponent's plate); without one, the battle side
        assertEquals(List.of("_flipped", "", "_flipped"), plates(frame(
            "pokemon side=player species=eevee owner=other",
            "pokemon side=player species=pikachu",
            "pokemon side=opponent species=rattata")));

        // the same HP is an amount for the player's Pokemon and a ratio for the opponent's
        List<String> drawn = frame("pokemon side=player species=pikachu hp=1 maxhp=4 owner=player",
            "pokemon side=opponent species=rattata hp=1 maxhp=4");
        // Pikachu's 1 of 4 fills 0.25 times 99 = 24.75, which ends at -7.25. Rattata's hp=1 is
        // read as a full ratio, so its bar spans from 32 down to -67.
        assertTrue(drawn.contains(hpBar(-32.0f, -7.25f, "127,100,25")), drawn::toString);
        // The colour follows the fill: full is 50,110,50, a quarter or a half is 127,100,25 and an
        // eighth is 115,35,35.
        assertTrue(drawn.contains(hpBar(-67.0f, 32.0f, "50,110,50")), drawn::toString);

        // plates up to 64 blocks from the camera
        assertEquals(List.of(""), plates(frame("pokemon side=player species=zubat at=0,0,64",
            "pokemon side=player species=golbat at=0,0,64.1")));
    }
}
